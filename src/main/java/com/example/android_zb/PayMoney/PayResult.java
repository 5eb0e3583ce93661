package com.example.android_zb.PayMoney;

/**
 * The result string of the Alipay pay call, "resultStatus={N};memo={...};result={...}", read into
 * its parts. The constructor parses it; parse() may be called again and gives the same parts.
 */
public class PayResult {
	private final String raw;
	private String resultStatus;
	private String result;

	public PayResult(String raw) {
		this.raw = raw;
		parse();
	}

	public void parse() {
		if (raw == null) {
			return;
		}
		for (String part : raw.split(";")) {
			if (part.startsWith("resultStatus")) {
				resultStatus = valueOf(part, "resultStatus");
			} else if (part.startsWith("result")) {
				result = valueOf(part, "result");
			}
		}
	}

	private String valueOf(String part, String key) {
		String value = part.substring(key.length());
		if (value.startsWith("={")) {
			value = value.substring(2);
		}
		return value.endsWith("}") ? value.substring(0, value.length() - 1) : value;
	}

	public String getResultStatus() {
		return resultStatus;
	}

	public String getResult() {
		return result;
	}
}
