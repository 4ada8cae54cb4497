/*
 * Holds the one HttpClient shared by all network code, so cookies and pooled connections are
 * shared too.
 */
package common.net;

import org.apache.http.impl.client.DefaultHttpClient;
import org.apache.http.impl.conn.PoolingClientConnectionManager;

/**
 * Title: 共用的HttpClient(保存Cookie) <BR>
 */
public class HttpClientManager {
	private static DefaultHttpClient httpClient;

	public static synchronized DefaultHttpClient getHttpClient() {
		if (httpClient == null) {
			// The pooling manager lets image, download and page threads use the client at the same
			// time.
			httpClient = new DefaultHttpClient(new PoolingClientConnectionManager());
		}
		return httpClient;
	}
}
