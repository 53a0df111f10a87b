package com.lorveno.webservices;

/**
 * The outcome of a web request handed to an ApiListener: the HTTP status code and the reply text.
 */
public class NeverSkipHttpResponse {
}
