/* Stand-in for ffmpeg-kit's session: one run of Debian's ffmpeg and its return code. */
package com.arthenica.ffmpegkit;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegSession {
    private final String[] arguments;
    private ReturnCode returnCode;

    FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    void run() {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("ffmpeg.path", "ffmpeg"));
        command.add("-nostdin");
        command.addAll(Arrays.asList(arguments));
        try {
            // ffmpeg's output is thrown away here; an ffmpeg-kit session keeps its logs and output
            // for reading back.
            Process process = new ProcessBuilder(command).redirectErrorStream(true)
                    .redirectOutput(ProcessBuilder.Redirect.DISCARD).start();
            returnCode = new ReturnCode(process.waitFor());
        } catch (Exception e) {
            returnCode = new ReturnCode(ReturnCode.FAILED);
        }
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }
}
