/*
 * Read-only reply holding one RedPacketBean.RedPackBean, the same type RedPacketBean uses.
 */
package com.telvoro.carfriend.entity.red_packet;

import java.io.Serializable;

/** The red packet just created. */
public class SendRedPacketBean implements Serializable {
    private RedPacketBean.RedPackBean red_pack;

    public RedPacketBean.RedPackBean getRed_pack() {
        return red_pack;
    }
}
