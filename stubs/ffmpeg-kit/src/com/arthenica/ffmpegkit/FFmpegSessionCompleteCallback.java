/* Stand-in for ffmpeg-kit: called once the session has ended. */
package com.arthenica.ffmpegkit;

public interface FFmpegSessionCompleteCallback {
    void apply(FFmpegSession session);
}
