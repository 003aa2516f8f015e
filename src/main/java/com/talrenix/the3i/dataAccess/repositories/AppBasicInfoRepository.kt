/*
 * Keeps one user record (token, name and previous credentials) in a proto DataStore file and maps
 * it to and from UserDataModel. writeToLocal replaces all four stored fields in one atomic update,
 * and readFromLocal turns each stored proto into a model.
 */
package com.talrenix.the3i.dataAccess.repositories

import android.content.Context
import android.util.Log
import androidx.datastore.core.DataStore
import androidx.datastore.dataStore
import com.talrenix.the3i.dataAccess.models.UserDataModel
import com.talrenix.the3i.dataAccess.serializers.UserStoreSerializer
import com.talrenix.the3i.datastore.UserProto
import dagger.hilt.android.qualifiers.ApplicationContext
import javax.inject.Inject
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.map

/**
 * The delegate binds one DataStore to users.pb, with UserStoreSerializer converting between bytes
 * and UserProto.
 */
private val Context.datastore: DataStore<UserProto> by dataStore(
    fileName = "users.pb",
    serializer = UserStoreSerializer
)

class AppBasicInfoRepository @Inject constructor(
    @ApplicationContext private val context: Context
) {


    suspend fun writeToLocal(input: UserDataModel): UserProto {
        // updateData returns the newly stored proto, and empty input strings overwrite the stored
        // values.
        return context.datastore.updateData { currentUser ->
            currentUser.toBuilder()
                .setAccessToken(input.authToken)
                .setName(input.name)
                .setPrevUsername(input.prevUsername)
                .setPrevPassword(input.prevPassword)
                .build()
        }
    }

    fun readFromLocal(): Flow<UserDataModel> {
        // Read errors are swallowed; the flow then completes without emitting.
        return context.datastore.data.catch { exception ->
            if (exception is Exception) {
                // A null message is logged as the text "null".
                Log.e("UserRepository", exception.message.toString())
            }
        }.map { user ->
            UserDataModel(
                user.accessToken, user.name, user.prevUsername, user.prevPassword
            )
        }
    }
}
