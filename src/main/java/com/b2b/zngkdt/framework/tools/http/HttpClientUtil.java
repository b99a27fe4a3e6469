package com.b2b.zngkdt.framework.tools.http;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.b2b.zngkdt.framework.commentdata.constact;
import com.b2b.zngkdt.framework.tools.LogUtil;

import java.io.ByteArrayOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLConnection;
import java.net.URLEncoder;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

/**
 * Blocking HTTP POSTs for the engines, run on their worker thread. No method throws: any failure,
 * a status other than 200 included, gives null. After StartHeader every request carries the
 * session headers "userID" and "header" taken from the login data.
 */
public class HttpClientUtil {

	private static final String CHARSET = "UTF-8";
	private static final int CONNECT_TIMEOUT = 10000;
	private static final int READ_TIMEOUT = 30000;

	/** Replaced whole by StartHeader and only read by the requests, so no lock is needed. */
	private static volatile Map<String, String> sessionHeaders = Collections.emptyMap();

	/**
	 * Takes the session headers from constact.mloginJson, which must be set. Every later request
	 * sends them.
	 */
	public static void StartHeader() {
		Map<String, String> headers = new HashMap<String, String>();
		headers.put("userID", constact.mloginJson.getData().getUserID());
		headers.put("header", constact.mloginJson.getData().getHeader());
		sessionHeaders = headers;
	}

	/**
	 * Posts params form-encoded in UTF-8 and returns the reply body, or null on any failure. A
	 * param whose value is null is left out.
	 */
	public String sendPost(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			conn = postForm(url, params);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return new String(readAll(conn.getInputStream()), CHARSET);
		} catch (Exception e) {
			LogUtil.log("sendPost " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Posts params like sendPost and decodes the reply as a picture (the picture code). Null on any
	 * failure or when the body is no picture.
	 */
	public Bitmap sendPostGetInputStream(String url, Map<String, String> params) {
		HttpURLConnection conn = null;
		try {
			conn = postForm(url, params);
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			byte[] body = readAll(conn.getInputStream());
			return BitmapFactory.decodeByteArray(body, 0, body.length);
		} catch (Exception e) {
			LogUtil.log("sendPostGetInputStream " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/**
	 * Posts a multipart form: every param as a text field, then files.get(i) as a file part named
	 * fileNames.get(i). Names beyond the files are unused. Returns the reply body, or null on any
	 * failure.
	 */
	public String uploadSubmit(String url, Map<String, String> params, List<File> files, List<String> fileNames) {
		HttpURLConnection conn = null;
		try {
			String boundary = "----" + UUID.randomUUID().toString().replace("-", "");
			ByteArrayOutputStream out = new ByteArrayOutputStream();
			for (Map.Entry<String, String> entry : params.entrySet()) {
				if (entry.getValue() == null) {
					continue;
				}
				out.write(("--" + boundary + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + entry.getKey() + "\"\r\n"
						+ "Content-Type: text/plain; charset=" + CHARSET + "\r\n\r\n"
						+ entry.getValue() + "\r\n").getBytes(CHARSET));
			}
			for (int i = 0; i < files.size(); i++) {
				File file = files.get(i);
				String type = URLConnection.guessContentTypeFromName(file.getName());
				out.write(("--" + boundary + "\r\n"
						+ "Content-Disposition: form-data; name=\"" + fileNames.get(i) + "\"; filename=\"" + file.getName() + "\"\r\n"
						+ "Content-Type: " + (type == null ? "application/octet-stream" : type) + "\r\n\r\n").getBytes(CHARSET));
				copy(new FileInputStream(file), out);
				out.write("\r\n".getBytes(CHARSET));
			}
			out.write(("--" + boundary + "--\r\n").getBytes(CHARSET));
			conn = open(url);
			conn.setRequestProperty("Content-Type", "multipart/form-data; boundary=" + boundary);
			send(conn, out.toByteArray());
			if (conn.getResponseCode() != HttpURLConnection.HTTP_OK) {
				return null;
			}
			return new String(readAll(conn.getInputStream()), CHARSET);
		} catch (Exception e) {
			LogUtil.log("uploadSubmit " + url + " failed: " + e);
			return null;
		} finally {
			if (conn != null) {
				conn.disconnect();
			}
		}
	}

	/** Opens a POST connection that carries the session headers. */
	private static HttpURLConnection open(String url) throws Exception {
		HttpURLConnection conn = (HttpURLConnection) new URL(url).openConnection();
		conn.setRequestMethod("POST");
		conn.setConnectTimeout(CONNECT_TIMEOUT);
		conn.setReadTimeout(READ_TIMEOUT);
		conn.setDoOutput(true);
		conn.setUseCaches(false);
		for (Map.Entry<String, String> header : sessionHeaders.entrySet()) {
			if (header.getValue() != null) {
				conn.setRequestProperty(header.getKey(), header.getValue());
			}
		}
		return conn;
	}

	/** Opens a POST connection and writes params form-encoded. */
	private static HttpURLConnection postForm(String url, Map<String, String> params) throws Exception {
		StringBuilder form = new StringBuilder();
		for (Map.Entry<String, String> entry : params.entrySet()) {
			if (entry.getValue() == null) {
				continue;
			}
			if (form.length() > 0) {
				form.append('&');
			}
			form.append(URLEncoder.encode(entry.getKey(), CHARSET)).append('=')
					.append(URLEncoder.encode(entry.getValue(), CHARSET));
		}
		HttpURLConnection conn = open(url);
		conn.setRequestProperty("Content-Type", "application/x-www-form-urlencoded; charset=" + CHARSET);
		send(conn, form.toString().getBytes(CHARSET));
		return conn;
	}

	private static void send(HttpURLConnection conn, byte[] body) throws Exception {
		conn.setFixedLengthStreamingMode(body.length);
		OutputStream out = conn.getOutputStream();
		try {
			out.write(body);
		} finally {
			out.close();
		}
	}

	private static byte[] readAll(InputStream in) throws Exception {
		ByteArrayOutputStream bytes = new ByteArrayOutputStream();
		copy(in, bytes);
		return bytes.toByteArray();
	}

	/** Copies in to out and closes in. */
	private static void copy(InputStream in, OutputStream out) throws Exception {
		try {
			byte[] buffer = new byte[8192];
			int n;
			while ((n = in.read(buffer)) != -1) {
				out.write(buffer, 0, n);
			}
		} finally {
			in.close();
		}
	}
}
