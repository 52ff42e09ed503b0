// Stand-in for the host SDK's jump description, parsed by fastjson: des names the destination.
package com.weltetia.common.entity;

public class JumpEntity {
    public String des;
}
