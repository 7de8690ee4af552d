package app.peltedor.groupui

import android.os.Handler
import android.os.Looper

internal class TouchGestureDetector {

    var onTap: ((Pair<Float, Float>) -> Unit)? = null
    var onDrag: ((Pair<Float, Float>) -> Unit)? = null
    var onHold: (() -> Unit)? = null
    var onRelease: (() -> Unit)? = null
    var onGesture: ((GestureType, Pair<Float, Float>, Pair<Float, Float>, Float) -> Unit)? = null

    private var lastPoint: Pair<Float, Float>? = null

    /**
     * Both handlers run on the main looper and are created on first use. getHandler exposes only
     * gestureHandler, so callbacks removed through it leave mainHandler untouched.
     */
    private val gestureHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    private val mainHandler: Handler by lazy {
        Handler(Looper.getMainLooper())
    }

    enum class GestureType {
        Click,
        DoubleClick,
        SwipeLeft,
        SwipeRight,
        SwipeUp,
        SwipeDown,
        LongPress,
    }

    private var pendingGesture: GestureType? = null
    private var lastGesture: GestureType? = null

    fun getHandler(): Handler {
        return gestureHandler
    }
}
