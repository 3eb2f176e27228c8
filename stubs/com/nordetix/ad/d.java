// Stand-in for the ad SDK's ad controller type (outside code, an ad service that is not rebuilt).
package com.nordetix.ad;

public class d {
}
