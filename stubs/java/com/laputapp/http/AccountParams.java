// Stands in for the maker's base library com.laputapp (not served): own code written from the app's callers.
package com.laputapp.http;

/**
 * Base of the account request bodies.
 */
public class AccountParams extends RequestParams {
}
