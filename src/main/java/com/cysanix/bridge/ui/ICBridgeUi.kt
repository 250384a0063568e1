package com.cysanix.bridge.ui

import android.content.Context
import android.content.Intent
import com.cysanix.bridge.core.domain.models.ContentBlock
import com.cysanix.bridge.ui.components.BridgeArticleActivity
import com.cysanix.bridge.ui.components.BridgeArticleFragment
import com.cysanix.bridge.ui.exceptions.ICBridgeUiModuleNotInitialisedException
import com.cysanix.bridge.ui.exceptions.ICBridgeUiNoAuthHandlerInitialisedException
import com.cysanix.bridge.ui.models.BridgeEvent
import com.cysanix.bridge.ui.renderers.BridgeRenderer
import io.reactivex.Single
import timber.log.Timber

object ICBridgeUi {

    /**
     * Whether image blocks animate while they are loading.
     */
    var animateImageBlockLoading: Boolean = true

    /**
     * Name that will be used on user facing texts inside the module.
     *
     * @see init
     */
    internal lateinit var userFacingAppName: String

    /**
     * Optional universal download link to target in case Bridge encounters Embed blocks that it cannot support.
     *
     * @see init
     */
    internal var appUniversalDownloadLink: String? = null

    /**
     * Base url that will be used when converting html content to proper lists.
     *
     * @see init
     */
    internal lateinit var htmlBaseUrl: String

    /**
     * Stays null until registerAuthTokenHandler runs; handleAuthTokenRequest throws while it is
     * null.
     */
    private var authHandler: (() -> Single<String>)? = null

    /**
     * Holds one listener per event, so registering an event again replaces its earlier listener.
     */
    private val eventListeners: MutableMap<BridgeEvent, (entryId: String) -> Unit> = mutableMapOf()

    /**
     * Null means no custom renderers, and that can be set again by passing null to
     * registerCustomRenderers.
     */
    private var customRenderers: ((block: ContentBlock) -> BridgeRenderer<*>?)? = null

    /**
     * Initialise the module.
     *
     * **Note: Should be called before any other interactions with the module.**
     *
     * @param userFacingAppName Name that will be used on user facing texts. On demand articles for example.
     * @param appUniversalDownloadLink Optional universal download link to target in case Bridge encounters Embed blocks that it cannot support.
     * @param htmlBaseUrl Base url that will be used when converting html content to proper lists.
     */
    fun init(userFacingAppName: String,
             appUniversalDownloadLink: String?,
             htmlBaseUrl: String) {
        // validateModule only checks this property, so it has to be set for any register or
        // unregister call to pass. Calling init again overwrites all three values.
        this.userFacingAppName = userFacingAppName
        this.appUniversalDownloadLink = appUniversalDownloadLink
        this.htmlBaseUrl = htmlBaseUrl
    }

    /**
     * Register a logic that will be used to retrieve the authentication token.
     *
     * **Note: Much be called after [init].**
     *
     * @param handler return type is a [Single] that can be subscribed to.
     */
    fun registerAuthTokenHandler(handler: () -> Single<String>) = validateModule {
        // A later call replaces the earlier handler.
        this.authHandler = handler
    }

    /**
     * Provide a valid [Intent] to start an article on its own Activity.
     *
     * In case [ICBridge] is required to execute custom [BridgeRenderer]s make sure to call [registerCustomRenderers] before using this function.
     * In the same sense, if the targeted App must support Bridge actions, [registerEventListener] needs to be called before using this function.
     *
     * @param context Android [Context] required by [Intent] creation functions.
     * @param articleId Article ID that should be displayed.
     * @param clientId Client ID.
     * @param language Optional language of the article.
     * @param toolbarState enum [BridgeArticleFragment.ToolbarState] is used to control if and how toolbar should appear.
     */
    fun articleActivityIntent(context: Context,
                              articleId: String,
                              clientId: String,
                              language: String?,
                              toolbarState: BridgeArticleFragment.ToolbarState = BridgeArticleFragment.ToolbarState.HERO): Intent {
        // No validateModule here, so the intent can be built before init.
        return BridgeArticleActivity.getLaunchIntent(context, articleId, clientId, language, toolbarState)
    }

    /**
     * Provide a valid [Fragment] to display an article.
     *
     * In case [ICBridge] is required to execute custom [BridgeRenderer]s make sure to call [registerCustomRenderers] before using this function.
     * In the same sense, if the targeted App must support Bridge actions, [registerEventListeners] needs to be called before using this function.
     *
     * @param articleId Article ID that should be displayed.
     * @param clientId Client ID.
     * @param language Optional language of the article.
     * @param toolbarState enum [BridgeArticleFragment.ToolbarState] is used to control if and how toolbar should appear.
     */
    fun articleFragment(articleId: String,
                        clientId: String,
                        language: String?,
                        toolbarState: BridgeArticleFragment.ToolbarState = BridgeArticleFragment.ToolbarState.HERO): BridgeArticleFragment {
        // No validateModule here, so the fragment can be created before init.
        return BridgeArticleFragment.newInstance(articleId, clientId, language, toolbarState)
    }

    /**
     * Register how the App should respond to specific Bridge events.
     *
     * **Note: Be sure all events have a handler to avoid Exceptions early in development.**
     *
     * @param listeners a list paired object where [BridgeEvent] is the Bridge event to listen to and the lambda being the action to execute when
     * that event gets fired.
     */
    fun registerEventListeners(listeners: List<Pair<BridgeEvent, (entryId: String) -> Unit>>) {
        validateModule {
            // If the list names an event twice, the later pair wins.
            eventListeners.putAll(listeners)
        }
    }

    /**
     * Register how the App should respond to a specific Bridge event.
     *
     * **Note: Be sure all events have a handler to avoid Exceptions early in development.**
     *
     * @param event [BridgeEvent] that should be handled.
     * @param eventListener lambda being the action to execute when [event] gets fired.
     */
    fun registerEventListener(event: BridgeEvent, eventListener: (entryId: String) -> Unit) {
        validateModule {
            eventListeners[event] = eventListener
        }
    }

    /**
     * Unregister event handlers for the provided list of events.
     *
     * **Note: Must be called if event handlers have been registered on an Activity / Fragment that is being disposed of.**
     *
     * @param events list of events to unregister.
     */
    fun unregisterEventListeners(events: List<BridgeEvent>) {
        validateModule {
            events.forEach {
                // Removing an event that has no listener does nothing.
                eventListeners.remove(it)
            }
        }
    }

    /**
     * Unregister event handler for the provided event.
     *
     * **Note: Must be called if event handlers have been registered on an Activity / Fragment that is being disposed of.**
     *
     * @param event the event to unregister from.
     */
    fun unregisterEventListener(event: BridgeEvent) {
        validateModule {
            eventListeners.remove(event)
        }
    }

    /**
     * Register custom [BridgeRenderer] implementations that will be used to render [ContentBlock]s that have not been implemented by Bridge.
     *
     * **Note: It needs to be implemented with caution, any mistake will cause the Blocks to not display. Should only be used when there is a need
     * to support a particular element of an article that is proprietary to the content services. Be sure to fully understand how [ContentBlock]s and
     * [BridgeRenderer] need to work before attempting to implement this.**
     *
     * @param renderers lambda returning the [BridgeRenderer] that is meant to render
     * [ContentBlock.type] as [ContentBlockType.CUSTOM]
     *
     * @see ContentBlock
     * @see BridgeRenderer
     */
    fun registerCustomRenderers(renderers: ((block: ContentBlock) -> BridgeRenderer<*>?)?) {
        validateModule {
            // Replaces any earlier lambda; null removes custom rendering.
            customRenderers = renderers
        }
    }

    /**
     * Call all [eventListeners] invoke to inform the App that the specific [event] has triggered,
     * giving the Universal link to the item on [entryId] that the App can handle itself.
     *
     * [entryId] can be a playlist, article, blog etc. we rely on Universal links for the App to handle
     * what it should do next.
     */
    internal fun handleEvent(event: BridgeEvent, entryId: String) = validateModule {
        // The return works because validateModule is inline, so it leaves handleEvent itself. An
        // event with no listener is logged and dropped, not thrown.
        val handler = eventListeners[event] ?: let {
            Timber.e("No Event handler has been registered for ${event.name}")
            return
        }
        handler.invoke(entryId)
    }

    /**
     * Not validated, so it may be called before init and returns null in that case.
     */
    internal fun handleCustomRenderer(block: ContentBlock): BridgeRenderer<*>? {
        // Null comes back when nothing is registered or the lambda has no renderer for this block.
        return customRenderers?.invoke(block)
    }

    internal fun handleAuthTokenRequest(): Single<String> {
        return authHandler?.invoke() ?: throw ICBridgeUiNoAuthHandlerInitialisedException()
    }

    /**
     * Being inline lets the lambdas passed here use a bare return. Throws
     * ICBridgeUiModuleNotInitialisedException while init has not run.
     */
    private fun isInitialised() = this::userFacingAppName.isInitialized

    private inline fun validateModule(run: () -> Unit) {
        if (!isInitialised()) {
            throw ICBridgeUiModuleNotInitialisedException()
        }
        run()
    }

}
