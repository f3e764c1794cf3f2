/*
 * Wires the OAuth identity layer by hand. Each repository getter builds a Retrofit interface from
 * CampusDigitialRetrofitClient, using a null first argument and the application context, wraps it
 * in a remote data source, and adds a shared-preferences store where one is needed. The entity
 * token, sync event, user status and revoke token repositories also receive the one lazily built
 * CyritroTokenManager, which is itself built from getCyritroTokenRepository. Only that manager and
 * the coroutine scope last as long as the injector, so a caller that wants to reuse a repository
 * must keep its own reference.
 */
package net.cyritro.campusdigitaloauthidentity.templateinit

import android.content.Context

import com.cyritro.campusdigitaluiresources.utils.CampusDigitialRetrofitClient

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob

import net.cyritro.campusdigitaloauthidentity.data.repository.checkuserstatus.CheckUserStatusRepository
import net.cyritro.campusdigitaloauthidentity.data.repository.checkuserstatus.CheckUserStatusRepositoryImpl
import net.cyritro.campusdigitaloauthidentity.data.repository.createsyncevent.CreateSyncEventRepository
import net.cyritro.campusdigitaloauthidentity.data.repository.createsyncevent.CreateSyncEventRepositoryImpl
import net.cyritro.campusdigitaloauthidentity.data.repository.entityproviderconfig.GetEntityProviderConfigRepository
import net.cyritro.campusdigitaloauthidentity.data.repository.entityproviderconfig.GetEntityProviderConfigRepositoryImpl
import net.cyritro.campusdigitaloauthidentity.data.repository.entitytoken.GetEntityTokenRepository
import net.cyritro.campusdigitaloauthidentity.data.repository.entitytoken.GetEntityTokenRepositoryImpl
import net.cyritro.campusdigitaloauthidentity.data.repository.oauthconfig.GetOauthConfigRepository
import net.cyritro.campusdigitaloauthidentity.data.repository.oauthconfig.GetOauthConfigRepositoryImpl
import net.cyritro.campusdigitaloauthidentity.data.repository.revoketoken.RevokeTokenRepository
import net.cyritro.campusdigitaloauthidentity.data.repository.revoketoken.RevokeTokenRepositoryImpl
import net.cyritro.campusdigitaloauthidentity.data.repository.tokenmanager.EntityTokenManager
import net.cyritro.campusdigitaloauthidentity.data.repository.tokenmanager.CyritroTokenManager
import net.cyritro.campusdigitaloauthidentity.data.repository.universiatoken.GetCyritroTokenRepository
import net.cyritro.campusdigitaloauthidentity.data.repository.universiatoken.GetCyritroTokenRepositoryImpl
import net.cyritro.campusdigitaloauthidentity.data.rest.CheckUserStatusApi
import net.cyritro.campusdigitaloauthidentity.data.rest.CreateSyncEventApi
import net.cyritro.campusdigitaloauthidentity.data.rest.GetEntityProviderConfigApi
import net.cyritro.campusdigitaloauthidentity.data.rest.GetEntityTokenApi
import net.cyritro.campusdigitaloauthidentity.data.rest.GetOauthConfigApi
import net.cyritro.campusdigitaloauthidentity.data.rest.GetCyritroTokenApi
import net.cyritro.campusdigitaloauthidentity.data.rest.RevokeTokenApi
import net.cyritro.campusdigitaloauthidentity.data.source.local.entityproviderconfig.EntityProviderConfigSharedPrefImpl
import net.cyritro.campusdigitaloauthidentity.data.source.local.entitytoken.EntityTokenAuthStateManager
import net.cyritro.campusdigitaloauthidentity.data.source.local.oauthconfig.OauthConfigSharedPrefImpl
import net.cyritro.campusdigitaloauthidentity.data.source.local.universiatoken.CyritroTokenAuthStateManager
import net.cyritro.campusdigitaloauthidentity.data.source.network.checkuserstatus.CheckUserStatusRemoteDataSourceImpl
import net.cyritro.campusdigitaloauthidentity.data.source.network.createsyncevent.CreateSyncEventRemoteDataSourceImpl
import net.cyritro.campusdigitaloauthidentity.data.source.network.entityproviderconfig.GetEntityProviderConfigRemoteDataSourceImpl
import net.cyritro.campusdigitaloauthidentity.data.source.network.entitytoken.GetEntityTokenRemoteDataSourceImpl
import net.cyritro.campusdigitaloauthidentity.data.source.network.oauthconfig.GetOauthConfigRemoteDataSourceImpl
import net.cyritro.campusdigitaloauthidentity.data.source.network.revoketoken.RevokeTokenRemoteDataSourceImpl
import net.cyritro.campusdigitaloauthidentity.data.source.network.universiatoken.GetCyritroTokenRemoteDataSourceImpl

/**
 * Builds the objects of the OAuth identity layer from one application context. Only the coroutine
 * scope and the Cyritro token manager are kept per injector; every other getter returns new
 * objects on each call.
 */
class DependencyInjector(private val applicationContext: Context) {


    /**
     * SupervisorJob keeps a failed child coroutine from cancelling its siblings or the scope, and
     * Dispatchers.Default runs the work on the shared CPU pool. Nothing in this class cancels the
     * scope.
     */
    private val defaultCoroutineScope : CoroutineScope = CoroutineScope(SupervisorJob() + Dispatchers.Default)

    /**
     * Returns the same scope on every call, so jobs launched by different callers share one parent
     * job.
     */
    fun getDefaultCoroutineScope() = defaultCoroutineScope

    /**
     * Kotlin's default lazy is synchronized, so concurrent first callers get one instance. The
     * initializer runs on the first call to getGetCyritroTokenManager, whether it comes directly
     * or through one of the repository getters.
     */
    private val cyritroTokenManager : CyritroTokenManager by lazy {

        // getCyritroTokenRepository must not go through cyritroTokenManager, or this
        // initializer would call itself again before it finishes and recurse without end.
        val tokenRepository = getCyritroTokenRepository()
        // This auth state manager is used only until the first access finishes.
        // getGetCyritroTokenManager passes a newly fetched instance to
        // changedCyritroTokenAuthStateManager right after this block returns.
        val tokenManager = CyritroTokenAuthStateManager.getInstance(applicationContext)
        // Separate OauthConfigSharedPrefImpl objects are built here, in getEntityTokenManager and
        // in getOauthConfigRepository. None of them is shared between those call sites.
        val oauthConfigSharedPref = OauthConfigSharedPrefImpl(applicationContext)

        CyritroTokenManager(tokenRepository,tokenManager,oauthConfigSharedPref)
    }

    // Refreshes the shared manager's auth state manager before handing it out
    fun getGetCyritroTokenManager() : CyritroTokenManager {
        // The repository factories below that need a Cyritro manager all pass through here, so
        // each of them re-points this one shared instance at whatever getInstance returns at that
        // moment rather than the one captured when the lazy value was built.
        cyritroTokenManager.changedCyritroTokenAuthStateManager(CyritroTokenAuthStateManager.getInstance(applicationContext))
        return cyritroTokenManager
    }

    /**
     * A new EntityTokenManager and a new repository each call; that repository still reaches the
     * shared Cyritro manager through getEntityTokenRepository.
     */
    fun getEntityTokenManager() : EntityTokenManager {

        val entityTokenRepository = getEntityTokenRepository()
        // The injector fetches this auth state manager once per call and never swaps it
        // afterwards, unlike the one in the Cyritro manager.
        val entityTokenAuthStateManager = EntityTokenAuthStateManager.getInstance(applicationContext)
        val oauthConfigSharedPref = OauthConfigSharedPrefImpl(applicationContext)

        // Two calls return two distinct managers, each holding its own repository and preferences
        // wrapper.
        return EntityTokenManager(entityTokenRepository,entityTokenAuthStateManager,oauthConfigSharedPref)
    }

    fun getOauthConfigRepository() : GetOauthConfigRepository {
        val oauthConfigSharedPref = OauthConfigSharedPrefImpl(applicationContext)
        // A Retrofit instance is requested again in every repository getter, each time with the
        // same arguments.
        val getOauthConfigApi = CampusDigitialRetrofitClient.getRetrofit(null, applicationContext).create(GetOauthConfigApi::class.java)
        // This repository pairs a network source with a local preferences store, so it has both a
        // remote and a cached path to the OAuth config.
        return GetOauthConfigRepositoryImpl(GetOauthConfigRemoteDataSourceImpl(getOauthConfigApi!!),oauthConfigSharedPref)
    }

    fun getEntityProviderConfigRepository() : GetEntityProviderConfigRepository {
        val entityProviderConfigLocalDatasource = EntityProviderConfigSharedPrefImpl((applicationContext))
        val getEntityProviderConfigApi = CampusDigitialRetrofitClient.getRetrofit(null, applicationContext).create(GetEntityProviderConfigApi::class.java)
        // Built the same way as getOauthConfigRepository, but with the entity provider config
        // store as the local source.
        return GetEntityProviderConfigRepositoryImpl(GetEntityProviderConfigRemoteDataSourceImpl(getEntityProviderConfigApi!!,),entityProviderConfigLocalDatasource)
    }

    /**
     * This getter takes no token manager and has no local store. That is what lets the lazy
     * initializer above call it without recursing.
     */
    fun getCyritroTokenRepository() : GetCyritroTokenRepository {
        val getCyritroTokenApi = CampusDigitialRetrofitClient.getRetrofit(null, applicationContext).create(GetCyritroTokenApi::class.java)
        return GetCyritroTokenRepositoryImpl(GetCyritroTokenRemoteDataSourceImpl(getCyritroTokenApi!!))
    }

    fun getEntityTokenRepository() : GetEntityTokenRepository {
        // This getter is reached through getEntityTokenManager as well as by direct calls. Either
        // path can be the one that first builds the Cyritro manager.
        val getEntityTokenApi = CampusDigitialRetrofitClient.getRetrofit(null, applicationContext).create(GetEntityTokenApi::class.java)
        // Calling getGetCyritroTokenManager here forces the lazy Cyritro manager to be built
        // if it has not been yet.
        return GetEntityTokenRepositoryImpl(getGetCyritroTokenManager(), GetEntityTokenRemoteDataSourceImpl(getEntityTokenApi!!))
    }

    fun getCreateSyncEventRepository() : CreateSyncEventRepository {
        val createSyncEventApi = CampusDigitialRetrofitClient.getRetrofit(null, applicationContext).create(
            CreateSyncEventApi::class.java)
        // The sync event repository receives the same CyritroTokenManager object as every other
        // repository built here. Anything it changes on that manager is seen by the others.
        return CreateSyncEventRepositoryImpl(getGetCyritroTokenManager(),CreateSyncEventRemoteDataSourceImpl(createSyncEventApi!!))
    }

    fun getCheckUserStatusRepository() : CheckUserStatusRepository {
        val checkUserStatusApi = CampusDigitialRetrofitClient.getRetrofit(null, applicationContext).create(CheckUserStatusApi::class.java)
        // Calling this getter also re-points the shared manager's auth state manager, so it
        // affects manager holders created earlier.
        return CheckUserStatusRepositoryImpl(getGetCyritroTokenManager(), CheckUserStatusRemoteDataSourceImpl(checkUserStatusApi!!))
    }

    fun getRevokeTokenRepository() : RevokeTokenRepository {
        val deleteTokenApi = CampusDigitialRetrofitClient.getRetrofit(null, applicationContext).create(RevokeTokenApi::class.java)
        // This repository gets the shared manager and a remote source only. It has no local store,
        // unlike the two config repositories.
        return RevokeTokenRepositoryImpl(getGetCyritroTokenManager(), RevokeTokenRemoteDataSourceImpl(deleteTokenApi!!))
    }

}
