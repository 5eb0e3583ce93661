/*
 * Wraps an Apache HttpClient Cookie so it can pass through Java serialization. writeObject writes
 * the wrapped cookie's attributes one by one, and readObject rebuilds them into a
 * BasicClientCookie. getCookie returns that rebuilt copy when present and otherwise the original
 * cookie.
 */
package com.example.android_zb.bean;

import java.io.IOException;
import java.io.ObjectInputStream;
import java.io.ObjectOutputStream;
import java.io.Serializable;
import java.util.Date;

import org.apache.http.cookie.Cookie;
import org.apache.http.impl.cookie.BasicClientCookie;

public class SerializableCookie implements Serializable {

	private static final long serialVersionUID = 6374381828722046732L;
	/**
	 * Because this field is transient and final, only the constructor sets it. It is null in a
	 * deserialized instance, since deserialization does not run this constructor.
	 */
	private transient final Cookie cookie;
	private transient BasicClientCookie clientCookie;
	public SerializableCookie(Cookie cookie) {
		this.cookie = cookie;
	}
	
	/**
	 * The write order must match readObject's read order exactly. Attributes not listed are lost
	 * on a round trip, and a null wrapped cookie throws NullPointerException here.
	 */
	private void writeObject(ObjectOutputStream out) throws IOException {
		/**
		 * 这个方法是  java自带的序列化方法
		 * 	1.当这个方法存在时 ，就会优先执行这个
		 *  2. 使用该方法时要求 该方法必须为  private 类型
		 * */
		out.writeObject(cookie.getName());
		out.writeObject(cookie.getValue());
		out.writeObject(cookie.getComment());
		out.writeObject(cookie.getDomain());
		out.writeObject(cookie.getExpiryDate());
		out.writeObject(cookie.getPath());
		out.writeInt(cookie.getVersion());
		out.writeBoolean(cookie.isSecure());
	}
	
	private void readObject(ObjectInputStream in) throws IOException, ClassNotFoundException {
		String name = (String) in.readObject();
		String value = (String) in.readObject();
		clientCookie = new BasicClientCookie(name, value);
		clientCookie.setComment((String) in.readObject());
		clientCookie.setDomain((String) in.readObject());
		clientCookie.setExpiryDate((Date) in.readObject());
		clientCookie.setPath((String) in.readObject());
		clientCookie.setVersion(in.readInt());
		clientCookie.setSecure(in.readBoolean());
	}
	public Cookie getCookie() {
		Cookie bestCookie = cookie;
		if(clientCookie != null)
			bestCookie = clientCookie;
		return bestCookie;
	}
}
