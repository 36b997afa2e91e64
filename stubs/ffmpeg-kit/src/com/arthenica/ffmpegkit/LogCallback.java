/* Stand-in for ffmpeg-kit: gets ffmpeg's output. */
package com.arthenica.ffmpegkit;

public interface LogCallback {
    void apply(String log);
}
