/*
 * Sends the app's HTTP calls through one Volley queue that all instances share. The first
 * constructor creates that queue from the application context. Each public method wraps its
 * arguments in a TextRequest and enqueues it. Volley runs the request off the main thread, and
 * TextRequest decodes the body and, when a class is given, binds it with JsonEngine. The listener
 * then gets the result and the status. A VolleyApi must be constructed after the Application's
 * onCreate and before any request method is called, because those methods use the queue directly.
 */
package com.dalvinia.common.api;

import com.android.volley.AuthFailureError;
import com.android.volley.NetworkResponse;
import com.android.volley.Request;
import com.android.volley.RequestQueue;
import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.android.volley.toolbox.HttpHeaderParser;
import com.android.volley.toolbox.Volley;
import com.dalvinia.ContextUtil;
import com.dalvinia.common.conversion.JsonEngine;

import java.nio.charset.Charset;
import java.util.Map;

/**
 * HTTP requests of the app on Volley. Answers are delivered on the main thread: the parsed object
 * (or the raw text) and the HTTP status; a failed request calls back with null data and its status
 * (0 when no answer came).
 */
public class VolleyApi {
    private static RequestQueue queue;

    public VolleyApi(boolean b) {
        // Only the first construction builds the queue; later instances reuse it.
        if (queue == null) {
            queue = Volley.newRequestQueue(ContextUtil.getAppContext());
        }
    }

    public interface CallBackListener {
        void callBack(Object data, int httpStatusCode);
    }

    public void getRequestData(String url, Class<?> responseClass, boolean b, CallBackListener cb) {
        // GET whose answer is bound to responseClass; with no JSON body and no params, nothing is
        // sent as a body.
        queue.add(new TextRequest(Request.Method.GET, url, responseClass, null, null, cb));
    }

    public void postRequestData(String url, Class<?> responseClass, String jsonBody, CallBackListener cb) {
        // POST of a JSON string, which TextRequest sends as UTF-8 with a JSON content type.
        queue.add(new TextRequest(Request.Method.POST, url, responseClass, jsonBody, null, cb));
    }

    public void postFormRequestData(String url, Class<?> responseClass, Map<String, String> params, CallBackListener cb) {
        // POST whose params Volley form-encodes as the body, because jsonBody is null here.
        queue.add(new TextRequest(Request.Method.POST, url, responseClass, null, params, cb));
    }

    public void getRequestJsonString(String url, boolean b, CallBackListener cb) {
        // GET that hands the raw answer text to cb, because a null responseClass skips the JSON
        // binding.
        queue.add(new TextRequest(Request.Method.GET, url, null, null, null, cb));
    }

    /** Reads the answer as UTF-8 text and binds it to responseClass, or hands on the text when that is null. */
    private static class TextRequest extends Request<Object> {
        private final Class<?> responseClass;
        private final String jsonBody;
        private final Map<String, String> params;
        private final CallBackListener cb;
        /**
         * Written by parseNetworkResponse on Volley's worker thread and read by deliverResponse on
         * the main thread.
         */
        private int statusCode;

        TextRequest(int method, String url, Class<?> responseClass, String jsonBody, Map<String, String> params,
                    final CallBackListener cb) {
            super(method, url, new Response.ErrorListener() {
                @Override
                public void onErrorResponse(VolleyError error) {
                    // Volley sends non-2xx answers here with their response, so a 404 gives
                    // callBack(null, 404); a timeout or a lost connection has no response and
                    // gives 0.
                    cb.callBack(null, error.networkResponse == null ? 0 : error.networkResponse.statusCode);
                }
            });
            this.responseClass = responseClass;
            this.jsonBody = jsonBody;
            this.params = params;
            this.cb = cb;
            // With caching off, Volley never answers from its cache, so every call goes to the
            // network.
            setShouldCache(false);
        }

        @Override
        protected Map<String, String> getParams() throws AuthFailureError {
            // When jsonBody is null, Volley's default getBody encodes these pairs as a form body;
            // null params give no body.
            return params;
        }

        @Override
        public String getBodyContentType() {
            return jsonBody != null ? "application/json; charset=utf-8" : super.getBodyContentType();
        }

        @Override
        public byte[] getBody() throws AuthFailureError {
            return jsonBody != null ? jsonBody.getBytes(Charset.forName("UTF-8")) : super.getBody();
        }

        @Override
        protected Response<Object> parseNetworkResponse(NetworkResponse response) {
            statusCode = response.statusCode;
            String text = new String(response.data, Charset.forName("UTF-8"));
            // A failed bind still counts as success: a 200 whose text is not valid JSON ends in
            // callBack(null, 200).
            Object data = responseClass == null ? text : JsonEngine.parseJson(text, responseClass);
            return Response.success(data, HttpHeaderParser.parseCacheHeaders(response));
        }

        @Override
        protected void deliverResponse(Object data) {
            cb.callBack(data, statusCode);
        }
    }
}
