/*
 * An abstract base whose subclasses supply an HttpEntity through createEntity.
 */
package com.renrelor.http.provider;

import org.apache.http.HttpEntity;

public abstract class EntitySource<T> {

	public abstract HttpEntity createEntity();

}
