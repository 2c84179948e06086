package pelravex.com.huanzhe.modulechat.weixinpay;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.CountDownLatch;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.Response;

/**
 * Common utilities.
 */
public class Util {

	/**
	 * Shared across calls and threads; written by the callback in httpget.
	 */
	static String value;

	/**
	 * Get the raw data from a http request.
	 * 
	 * @param url The url to be accessed.
	 * @return The data as bytes, or null on failure.
	 */
	public static byte[] httpGet(final String url) {
		// Null or empty url gives null without opening a connection.
		if (url == null || url.length() == 0) {
			return null;
		}

		try {
			HttpURLConnection httpClient = (HttpURLConnection) new URL(url).openConnection();
			
			InputStream inputStream = httpClient.getInputStream();
			
			BufferedReader bufferedReader = new BufferedReader(new InputStreamReader(inputStream));
			String line = null;
			String resultString = "";
			// readLine drops line breaks, so the lines are joined with no separator; "a\nb"
			// becomes "ab".
			while ((line = bufferedReader.readLine()) != null) {
				resultString += line;
			}
			inputStream.close();
			bufferedReader.close();
			httpClient.disconnect();
			
			// Encoded with the platform default charset.
			byte[] response = resultString.getBytes();
			return response;
		} catch (Exception e) {
			e.printStackTrace();
			// Any failure, including a non-success status that makes getInputStream throw, returns
			// null.
			return null;
		}
	}

	public static byte[] httpget(final String url) {
		if (url == null || url.length() == 0) {
			return null;
		}

		OkHttpClient okHttpClient=new OkHttpClient();
		Request request=new Request.Builder().url(url).build();
		Call call = okHttpClient.newCall(request);
		final CountDownLatch latch = new CountDownLatch(1);
		final String[] result = new String[1];
		// The request runs on a background thread; the latch makes the lines after enqueue wait for it.
		call.enqueue(new Callback() {
			@Override
			public void onFailure(Call call, IOException e) {
				latch.countDown();
			}

			@Override
			public void onResponse(Call call, Response response) throws IOException {
				// Stores the response body text.
				try {
					result[0] = response.body().string();
					value = result[0];
				} finally {
					latch.countDown();
				}

			}
		});




		try {
			latch.await();
		} catch (InterruptedException e) {
			Thread.currentThread().interrupt();
			return null;
		}
		if (result[0] == null) {
			return null;
		}
		byte[] response = result[0].getBytes();
		return response;

	}



}
