/*
 * Stand-in for ffmpeg-kit (com.arthenica, not served): the members this app calls. Each call hands
 * its arguments to Debian's ffmpeg program, so the video really is re-encoded.
 */
package com.arthenica.ffmpegkit;

public final class FFmpegKit {
    private FFmpegKit() {
    }

    /** Runs one command line (arguments split on spaces) and waits. */
    public static FFmpegSession execute(String command) {
        return executeWithArguments(command.trim().split(" +"));
    }

    /** Runs ffmpeg with these arguments and waits for it to end. */
    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments);
        session.run();
        return session;
    }
}
