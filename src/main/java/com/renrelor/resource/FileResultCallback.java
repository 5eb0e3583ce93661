/*
 * Fixes ResultCallback to File results and adds no members of its own.
 */
package com.renrelor.resource;

import com.renrelor.http.ResultCallback;

import java.io.File;

public interface FileResultCallback extends ResultCallback<File> {

}
