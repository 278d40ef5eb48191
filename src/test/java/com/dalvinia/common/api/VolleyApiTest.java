/*
 * Runs VolleyApi under Robolectric against two requests that cannot succeed. It records every
 * callback as a pair of data and status, then checks the order and contents of the callbacks. The
 * first request asks for an unknown video through getRequestData and expects a 404. The second
 * goes to a local port where no server answers and expects status 0. In both cases the data passed
 * back must be null.
 */
package com.dalvinia.common.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.dalvinia.common.entity.VideoResponseEntity;
import com.dalvinia.common.util.PhotographUrl;
import com.dalvinia.photograph.AppStart;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.util.ArrayList;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class VolleyApiTest {

    /** A refused request and an error status both call back with null data and the status (0 for no answer). */
    @Test
    public void failedRequestsCallBackWithNullAndStatus() throws Exception {
        final List<Object[]> answers = new ArrayList<>();
        VolleyApi.CallBackListener record = new VolleyApi.CallBackListener() {
            @Override
            public void callBack(Object data, int httpStatusCode) {
                answers.add(new Object[]{data, httpStatusCode});
            }
        };
        VolleyApi api = new VolleyApi(false);
        api.getRequestData(PhotographUrl.getWatchVideoUrl(987654), VideoResponseEntity.class, false, record);
        AppStart.settle();
        // Loopback port 1 gets no HTTP answer, so this request covers the failure case reported
        // with status 0.
        api.getRequestJsonString("http://127.0.0.1:1/closed", false, record);
        AppStart.settle();

        // Answers are read by position, so entry 0 must come from the video request and entry 1
        // from the closed port.
        assertEquals(2, answers.size());
        assertNull(answers.get(0)[0]);
        assertEquals(404, answers.get(0)[1]);
        assertNull(answers.get(1)[0]);
        assertEquals(0, answers.get(1)[1]);
    }
}
