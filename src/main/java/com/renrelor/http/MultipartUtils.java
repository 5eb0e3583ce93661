package com.renrelor.http;

import java.util.List;

import org.apache.http.NameValuePair;

/**
 * The text of a multipart/form-data body (RFC 2046 / 7578): each part opens with CRLF and the
 * boundary line, so the footer closes the body after fields or file bytes alike.
 */
public class MultipartUtils {

    public static String buildFormData(List<? extends NameValuePair> params, String boundary) {
        StringBuilder sb = new StringBuilder();
        for (NameValuePair pair : params) {
            if (pair.getName() == null) {
                throw new IllegalArgumentException("form field without a name");
            }
            sb.append("\r\n--").append(boundary).append("\r\n")
                    .append("Content-Disposition: form-data; name=\"").append(pair.getName()).append("\"\r\n\r\n")
                    .append(pair.getValue() == null ? "" : pair.getValue());
        }
        return sb.toString();
    }

    public static String buildFileHeader(String boundary, String partName, String filename) {
        return "\r\n--" + boundary + "\r\n"
                + "Content-Disposition: form-data; name=\"" + partName + "\"; filename=\"" + filename + "\"\r\n"
                + "Content-Type: application/octet-stream\r\n\r\n";
    }

    public static String buildFooter(String boundary) {
        return "\r\n--" + boundary + "--\r\n";
    }

    public static String getContentType(String boundary) {
        return "multipart/form-data; boundary=" + boundary;
    }
}
