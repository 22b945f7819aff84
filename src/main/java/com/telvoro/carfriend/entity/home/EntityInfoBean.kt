/*
 * Immutable record of one entity with its like and fan counters, its receiving member and its
 * timestamps, with attached faces nested as a list.
 */
package com.telvoro.carfriend.entity.home

data class EntityInfoBean(
    val avatar_url: String,
    val create_time: String,
    val entity_id: String,
    val face_list: List<Face>,
    /**
     * 粉丝数量
     */
    val fans_num: Int,
    val id: String,
    val like_num: Int,
    /**
     * 用户id
     */
    val receive_member_id: String,
    val receive_nickname: String,
    val update_time: String
) {
    /**
     * One entry of face_list, carrying its own ids, image links and timestamps.
     */
    data class Face(
        val create_time: String,
        val entity_id: String,
        val face_id: String,
        val id: String,
        val image_url: String,
        val update_time: String,
        val vi_image_url: String
    )
}
