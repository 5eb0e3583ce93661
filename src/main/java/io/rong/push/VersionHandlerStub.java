/*
 * Binder stub for IVersionHandler, built around a CommandService. getVersion returns PushContext's
 * current version, and throws a RuntimeException when PushContext has not been created in this
 * process.
 */
package io.rong.push;

import io.rong.common.RLog;
import io.rong.imlib.IVersionHandler;
import io.rong.imlib.model.AppVersion;

class VersionHandlerStub extends IVersionHandler.Stub {
    final CommandService service;

    VersionHandlerStub(CommandService service) {
        this.service = service;
    }

    @Override
    public AppVersion getVersion() {
        RLog.i(this, "Stub", "getVersion");
        if (PushContext.getInstance() == null) {
            throw new RuntimeException("RongCloudSDK is not init");
        }
        return PushContext.getInstance().getCurrentVersion();
    }
}
