/*
 * Holds the URL and optional JSON body for an HttpRequest; the URL can be given whole or as a path
 * under the API base.
 */
package com.dranetra.custom.http;

public class RequestParams {
    private String url;
    private String method;

    public String getUrl() {
        return url;
    }

    public void setPath(String path) {
        // The path is appended as given, e.g. "/cart" gives the API base followed by /cart.
        this.url = "http://www.shop.example/index.php/api"+path;
    }

    public String getMethod() {
        return method;
    }

    /**
     * Shares its field with setJson, so the later call wins; a non-null value makes the request a
     * POST.
     */
    public void setMethod(String method) {
        this.method = method;
    }

	public void setUrl(String url) {
		this.url = url;
	}

    /** The JSON body of the request; HttpRequest sends it as "method". */
    public void setJson(String json) {
        this.method = json;
    }
}
