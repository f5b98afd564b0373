/*
 * Replaces android.graphics.Movie for tests that list it in @Config shadows. decodeStream parses a
 * GIF's header and graphic control blocks into this shadow's fields, and width, height, duration
 * and draw read those fields back. The empty constructor lets decodeStream create a Movie
 * reflectively without native code. setTime always reports success, so every frame draws the same
 * solid rectangle.
 */
package meldeza.animegirlwatch.animecartoonwatchfaces

import android.graphics.Canvas
import android.graphics.Color
import android.graphics.Movie
import android.graphics.Paint
import org.robolectric.annotation.Implementation
import org.robolectric.annotation.Implements
import org.robolectric.shadow.api.Shadow
import org.robolectric.util.ReflectionHelpers
import org.robolectric.util.ReflectionHelpers.ClassParameter
import java.io.InputStream

/**
 * Stands in for the host's GIF decoder, which Robolectric lacks (Movie.decodeStream gives null):
 * reads the GIF's size and total frame delay, and draws the movie as its first palette colour.
 */
@Implements(Movie::class)
class ShadowMovie {
    private var width = 0
    private var height = 0
    private var duration = 0
    private val paint = Paint()

    @Implementation
    fun __constructor__(nativeMovie: Long) {
    }

    @Implementation
    fun width() = width

    @Implementation
    fun height() = height

    @Implementation
    fun duration() = duration

    @Implementation
    fun setTime(relativeMilliseconds: Int) = true

    @Implementation
    fun draw(canvas: Canvas, x: Float, y: Float) {
        canvas.drawRect(x, y, x + width, y + height, paint)
    }

    companion object {
        @JvmStatic
        @Implementation
        fun decodeStream(input: InputStream?): Movie? {
            // "and 255" turns signed bytes into 0–255, so the comparisons with 0xF9 below can
            // match.
            val gif = input?.readBytes()?.map { it.toInt() and 255 } ?: return null
            // Fewer than 16 bytes cannot hold the 13-byte header plus the first three-byte colour
            // read from indices 13 to 15.
            if (gif.size < 16 || gif[0] != 'G'.code) return null
            val movie = ReflectionHelpers.callConstructor(Movie::class.java, ClassParameter.from(Long::class.javaPrimitiveType, 1L))
            Shadow.extract<ShadowMovie>(movie).apply {
                // GIF sizes are little-endian. For example, bytes 0xC6 and 0x01 give 198 + 256 =
                // 454.
                width = gif[6] or (gif[7] shl 8)
                height = gif[8] or (gif[9] shl 8)
                paint.color = Color.rgb(gif[13], gif[14], gif[15])
                for (i in 0 until gif.size - 5) {
                    // Each graphic control block (0x21 0xF9, block size 4) holds a delay in
                    // hundredths of a second at offsets 4 and 5. The delay is multiplied by 10 to
                    // get milliseconds, so two frames of 10 add up to 200 ms.
                    if (gif[i] == 0x21 && gif[i + 1] == 0xF9 && gif[i + 2] == 4) duration += (gif[i + 4] or (gif[i + 5] shl 8)) * 10
                }
            }
            return movie
        }
    }
}
