/*
 * Lets protobuf's AbstractParser build InstallLogRequest messages by reading them straight from a
 * coded input stream.
 */
package com.nordetix.moreapp.protocol;

import com.google.protobuf.AbstractParser;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.ExtensionRegistryLite;
import com.google.protobuf.InvalidProtocolBufferException;

final class InstallLogRequestParser extends AbstractParser {
    @Override
    public final Object parsePartialFrom(CodedInputStream input, ExtensionRegistryLite extensionRegistry) throws InvalidProtocolBufferException {
    	// The message constructor reads every field; required-field checks are left to
    	// AbstractParser's non-partial parse methods.
    	return new InstallLogRequest(input, extensionRegistry, (byte) 0);
    }
}
