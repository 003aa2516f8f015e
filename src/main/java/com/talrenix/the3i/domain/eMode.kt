/*
 * Lists the three modes: video, share and stream.
 */
package com.talrenix.the3i.domain

enum class eMode {
    VIDEO,
    SHARE,
    STREAM
}
