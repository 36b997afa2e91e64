/* Stand-in for ffmpeg-kit's session: one run of Debian's ffmpeg and its return code. */
package com.arthenica.ffmpegkit;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class FFmpegSession {
    private final String[] arguments;
    private volatile ReturnCode returnCode;
    private volatile String output = "";

    FFmpegSession(String[] arguments) {
        this.arguments = arguments;
    }

    void run() {
        List<String> command = new ArrayList<>();
        command.add(System.getProperty("ffmpeg.path", "ffmpeg"));
        command.add("-y");
        command.add("-nostdin");
        command.addAll(Arrays.asList(arguments));
        try {
            Process process = new ProcessBuilder(command).redirectErrorStream(true).start();
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            try (InputStream in = process.getInputStream()) {
                in.transferTo(buffer);
            }
            output = buffer.toString();
            returnCode = new ReturnCode(process.waitFor());
        } catch (Exception e) {
            output = String.valueOf(e);
            returnCode = new ReturnCode(ReturnCode.FAILED);
        }
    }

    public ReturnCode getReturnCode() {
        return returnCode;
    }

    public String getOutput() {
        return output;
    }
}
