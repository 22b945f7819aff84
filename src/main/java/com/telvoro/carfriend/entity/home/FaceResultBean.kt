/*
 * Immutable record of one face result: the face's ids and images, a score kept as text with its
 * description, and the entity's counters and receiving member.
 */
package com.telvoro.carfriend.entity.home

data class FaceResultBean(
    val avatar_url: String,
    val create_time: String,
    val entity_id: String,
    val face_id: String,
    /**
     * 粉丝数量
     */
    val fans_num: Int,
    val id: String,
    val image_url: String,
    val like_num: Int,
    val score: String,
    val update_time: String,
    val vi_image_url: String,
    val  receive_member_id: String,
    val receive_nickname:String,
    val score_desc:String
) {
}
