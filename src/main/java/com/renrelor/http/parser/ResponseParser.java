package com.renrelor.http.parser;

import com.renrelor.http.ResponseCallback;

import org.apache.http.Header;
import org.apache.http.HttpEntity;

/**
 * a inteface of response entity content parse to data structure type 
 * @param <T> the type want to parse
 */
public interface ResponseParser<T> {
	
	/**
	 * parse the entity to data structure type above the given callback
	 * @param entity entity to be parse
	 * @param callback the callback
	 * @return parse result 
	 */
    T parse(HttpEntity entity, ResponseCallback<?> callback);

    /**
     * parse the entity to data structure type above the given callback
     * which ecode with gzip transfer
     * @param entity entity to be parse
     * @param callback the callback
     * @return parse result 
     */
    T parseGzip(HttpEntity entity, ResponseCallback<?> callback);

    /**
     * calls when the hreder has been parsed but before parse the entity
     * @param headers headers of the response
     */
    void onHeaderParsed(Header[] headers);

}
