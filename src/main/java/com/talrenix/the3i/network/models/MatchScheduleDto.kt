/*
 * Describes one scheduled match between two titled teams as Gson maps it to or from JSON, with
 * league, place, time, meeting details and state flags.
 */
package com.talrenix.the3i.network.models

import com.google.gson.annotations.SerializedName
import java.util.Date

/**
 * Only id, leagueName and the two team titles are declared non-null; every other field may be
 * absent and stays null.
 */
data class MatchScheduleDto(

    @SerializedName("id")
    var id: String,
    @SerializedName("scheduleId")
    var scheduleId: Int?,

    @SerializedName("leagueName")
    var leagueName: String,
    @SerializedName("place")
    var place: String?,
    @SerializedName("dateTime")
    val dateTime: Date?,
    @SerializedName("mode")
    val mode: String?,
    @SerializedName("meetingId")
    val meetingId: String?,
    @SerializedName("meetingPassword")
    val meetingPassword: String?,
    @SerializedName("meetingPinUsername")
    var meetingPinUsername: String?,

    @SerializedName("team1Title")
    val team1Title: String,
    @SerializedName("team2Title")
    val team2Title: String,
    @SerializedName("team1Logo")
    val team1Logo: String?,
    @SerializedName("team2Logo")
    val team2Logo: String?,
    @SerializedName("published")
    val published: Boolean?,
    @SerializedName("live")
    val live: Boolean?,
    @SerializedName("audio")
    val audio: Boolean?,
    @SerializedName("score")
    val score:Boolean?

) {
    /**
     * Builds a match from just its id, league and team titles; every other field, including
     * scheduleId, the logos and the flags, is filled with null by position.
     */
    constructor(
        id: String,
        leagueName: String,
        team1Title: String,
        team2Title: String
    ) : this(
        id, null, leagueName, null, null, null, null, null, null, team1Title, team2Title, null, null,
        null, null, null, null
    )
}
