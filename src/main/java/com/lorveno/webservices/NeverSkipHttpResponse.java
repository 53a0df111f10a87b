package com.lorveno.webservices;

/**
 * The outcome of a web request handed to an ApiListener: the HTTP status code and the reply text.
 */
public class NeverSkipHttpResponse {

    private int statusCode;
    private String response;

    public NeverSkipHttpResponse(int statusCode, String response) {
        this.statusCode = statusCode;
        this.response = response;
    }

    public int getStatusCode() {
        return statusCode;
    }

    public String getResponse() {
        return response;
    }
}
