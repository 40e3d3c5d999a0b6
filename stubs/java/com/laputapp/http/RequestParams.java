// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.http;

import java.io.Serializable;

/**
 * Base of the request bodies; it adds no field of its own to the JSON.
 */
public class RequestParams implements Serializable {
}
