/*
 * Makes BaseApplication injectable in fragments by casting the application-qualified Context to
 * it; the cast throws a ClassCastException if the application is of any other class.
 */
package com.talrenix.the3i.di

import android.content.Context
import com.talrenix.the3i.presentation.BaseApplication
import dagger.Module
import dagger.Provides
import dagger.hilt.InstallIn
import dagger.hilt.android.components.FragmentComponent
import dagger.hilt.android.qualifiers.ApplicationContext

@Module
@InstallIn(FragmentComponent::class)
object AppModule {

    /**
     * The application context is the BaseApplication itself.
     */
    @Provides
    fun provideBaseApplication(@ApplicationContext context: Context): BaseApplication {
        return context as BaseApplication
    }
}
