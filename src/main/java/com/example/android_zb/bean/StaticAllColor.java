/*
 * Maps string keys to integer values in two static tables filled once at class load, and GetColor
 * picks the table from a stored setting. The two tables hold identical values for every key except
 * head and background_color. Only these static fields carry state, and Java serialization never
 * writes static fields.
 */
package com.example.android_zb.bean;

import android.content.Context;

import com.example.android_zb.utils.ConfigStore;

import java.io.Serializable;
import java.util.HashMap;

public class StaticAllColor implements Serializable{
	
	public static HashMap<String, Integer> MyOrangeMap = new HashMap<String, Integer>();
	public static HashMap<String, Integer> MyBalckMap = new HashMap<String, Integer>();
	
	static{

		MyOrangeMap.put("head", -19410);
		MyOrangeMap.put("background_color", -19410);
		MyOrangeMap.put("button_color", -10509825);
		MyOrangeMap.put("text_color_yellow", -27381);
		MyOrangeMap.put("text_color_balck", -12698027);
		MyOrangeMap.put("text_color_blue", -10242498);
		MyOrangeMap.put("text_color_red", -54784);
		MyOrangeMap.put("white", -1);
		MyOrangeMap.put("light_gray", -3026477);
		MyOrangeMap.put("medium_gray", -4276543);
		MyOrangeMap.put("dark_gray", -8750463);
		
		MyBalckMap.put("head", -13816517);
		MyBalckMap.put("background_color", -13816517);
		MyBalckMap.put("button_color", -10509825);
		MyBalckMap.put("text_color_yellow", -27381);
		MyBalckMap.put("text_color_balck", -12698027);
		MyBalckMap.put("text_color_blue", -10242498);
		MyBalckMap.put("text_color_red", -54784);
		MyBalckMap.put("white", -1);
		MyBalckMap.put("light_gray", -3026477);
		MyBalckMap.put("medium_gray", -4276543);
		MyBalckMap.put("dark_gray", -8750463);
	}
	
	/**
	 * Any setting other than exactly "orange", including an empty or missing one, selects
	 * MyBalckMap. If the key is absent from the chosen map, get returns null and unboxing it to
	 * int throws NullPointerException.
	 */
	public static int GetColor(Context context,String Key){
		String str = ConfigStore.getString(context, "yjmcolor", "");
		if("orange".equals(str)){
			return MyOrangeMap.get(Key);
		}else{
			return MyBalckMap.get(Key);
		}
	}

}
