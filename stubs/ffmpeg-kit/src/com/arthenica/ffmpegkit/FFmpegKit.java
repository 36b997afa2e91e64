/*
 * Stand-in for ffmpeg-kit (com.arthenica, not served): the members this app calls. Each call hands
 * its arguments to Debian's ffmpeg program, so the video really is re-encoded.
 */
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.List;

public final class FFmpegKit {
    private FFmpegKit() {
    }

    /** Runs one command line (arguments split on spaces, quotes kept together) and waits. */
    public static FFmpegSession execute(String command) {
        return executeWithArguments(parseArguments(command));
    }

    /** Runs ffmpeg with these arguments and waits for it to end. */
    public static FFmpegSession executeWithArguments(String[] arguments) {
        FFmpegSession session = new FFmpegSession(arguments);
        session.run();
        return session;
    }

    static String[] parseArguments(String command) {
        List<String> out = new ArrayList<>();
        StringBuilder current = new StringBuilder();
        char quote = 0;
        for (char c : command.toCharArray()) {
            if (quote != 0) {
                if (c == quote) quote = 0; else current.append(c);
            } else if (c == '"' || c == '\'') {
                quote = c;
            } else if (c == ' ') {
                if (current.length() > 0) { out.add(current.toString()); current.setLength(0); }
            } else {
                current.append(c);
            }
        }
        if (current.length() > 0) out.add(current.toString());
        return out.toArray(new String[0]);
    }
}
