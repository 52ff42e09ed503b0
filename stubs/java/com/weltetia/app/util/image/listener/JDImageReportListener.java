// Stand-in for the host image loader's download report listener (url, index, HTTP code, size, start and end time).
package com.weltetia.app.util.image.listener;

public interface JDImageReportListener {

    void report(String imageUrl, int index, int respCode, int size, long startTime, long endTime);
}
