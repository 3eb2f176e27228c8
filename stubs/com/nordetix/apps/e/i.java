// Stand-in for the more-apps SDK's update mode enum (outside code).
package com.nordetix.apps.e;

public enum i {
    AUTO
}
