/*
 * Serializes UserProto to and from the DataStore file as protobuf bytes, with the proto's default
 * instance used when no data exists yet.
 */
package com.talrenix.the3i.dataAccess.serializers

import androidx.datastore.core.Serializer
import com.talrenix.the3i.datastore.UserProto
import java.io.InputStream
import java.io.OutputStream

object UserStoreSerializer : Serializer<UserProto> {
    override val defaultValue: UserProto
        get() = UserProto.getDefaultInstance()

    override suspend fun readFrom(input: InputStream): UserProto {
        return UserProto.parseFrom(input)
    }

    override suspend fun writeTo(t: UserProto, output: OutputStream) = t.writeTo(output)
}
