/* Stand-in for ffmpeg-kit: statistics callback (this stand-in reports none). */
package com.arthenica.ffmpegkit;

public interface StatisticsCallback {
    void apply(Object statistics);
}
