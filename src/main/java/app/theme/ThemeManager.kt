package app.theme

import android.content.Context
import android.content.res.Configuration

import app.jalvovan.android.R
import app.jalvovan.android.network.response.settingsResponse.AppData
import app.jalvovan.android.network.response.settingsResponse.SettingsResponse

import logging.AppLog
import app.model.ColorStop
import app.model.BackgroundSpec

import androidx.compose.ui.text.TextRange

import java.io.BufferedReader
import java.io.File
import java.io.FileReader
import java.io.IOException
import java.util.ArrayList
import java.util.regex.Pattern

import androidx.compose.runtime.Composer
import androidx.compose.runtime.MutableState

import androidx.compose.runtime.SnapshotMutationPolicy
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.structuralEqualityPolicy

import kotlinx.coroutines.flow.Flow


import kotlinx.coroutines.CompletableJob
import kotlinx.coroutines.Job
import androidx.compose.runtime.snapshotFlow

class ThemeManager() {

    companion object {

        @JvmField
        var isRtl = false
        @JvmField
        var settings: SettingsResponse? = null
        @JvmField
        var navigationBarHeight = 0
        @JvmField
        var currentTheme = ThemeConfig.ThemeMode.LIGHT
        @JvmField
        var statusBarHeight = 0f

        @JvmField
        var headerPrimaryColor: BackgroundSpec? = null
        @JvmField
        var bottomMenuBackground: BackgroundSpec? = null
        @JvmField
        var headerSecondaryColor: BackgroundSpec? = null
        @JvmField
        var buttonColor: BackgroundSpec? = null
        @JvmField
        var buttonTextColor: BackgroundSpec? = null

        @JvmField
        val instance = ThemeManager()
        @JvmField
        val emptyIntArray = IntArray(0)
        @JvmField
        val emptyLongArray = LongArray(0)
        @JvmField
        val emptyObjectArray = arrayOfNulls<Any>(0)

        @JvmStatic
        fun getBottomMenuSelectedTextColor(): String {
            try {
                if (settings!=null) {
                    val bottomMenu =settings!!.getAppearance()?.getBottom_menu()
                    val bottomMenuStyle =if (settings!!.getAppearance()!=null&&bottomMenu!=null) settings!!.getAppearance().getBottom_menu().getBottom_menu_style() else null
                    if (bottomMenuStyle!=null){
                        if (settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_selected_text_colour_object()?.getApp_data()!= null){
                            return settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_selected_text_colour_object().getApp_data().getColors()?.get(0)?.getHex()?:"#000000"
                        }else if (settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_selected_item_colour()!= null){
                            return settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_selected_item_colour()
                        }
                    }

                }
            }catch (e:Exception){
                e.printStackTrace()
            }
            return "#000000"
        }

        @JvmStatic
        fun getButtonColor(): BackgroundSpec {
            if (settings != null) {
                try {
                    if (buttonColor == null) {
                        if (settings!!.getAppearance()?.getBase_style()?.getButton_color_object()?.getApp_data() != null) {
                            return createBrush(settings!!.getAppearance().getBase_style().getButton_color_object().getApp_data()).also {
                                buttonColor = it
                            }
                        }
                        return if (settings!!.getAppearance()?.getBase_style()?.getButton_color() != null){
                            createSolidBrush(settings!!.getAppearance().getBase_style().getButton_color())
                        }else{
                            createSolidBrush("#FFFFFF")
                        }
                    }
                } catch (ex: Exception) {
                    ex.printStackTrace()
                    return createSolidBrush("#FFFFFF")
                }
            }
            return buttonColor ?: createSolidBrush("#FFFFFF")
        }

        @JvmStatic
        fun getButtonTextColor(): BackgroundSpec {
            if (settings != null && buttonTextColor == null) {
                return if (settings!!.getAppearance()?.getBase_style()?.getButton_text_color_object()?.getApp_data() != null) {
                    buttonTextColor = createGradient(settings!!.getAppearance().getBase_style().getButton_text_color_object().getApp_data())
                    buttonTextColor ?: createSolidBrush("#FFFFFF")
                } else if (settings!!.getAppearance()?.getBase_style()?.getButton_text_color() != null) {
                    createSolidBrush(settings!!.getAppearance().getBase_style().getButton_text_color())
                } else {
                    createSolidBrush("#000000")
                }
            }
            return buttonTextColor ?: createSolidBrush("#000000")
        }

        @JvmStatic
        fun loadThemeMode(context: Context) :ThemeConfig.ThemeMode{
            val tokenvalue =context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).getString("appTheme","0").toString()

            if ("0" ==tokenvalue)
            {
              currentTheme=ThemeConfig.ThemeMode.LIGHT
            }
            else if("Light"==tokenvalue)
            {
                currentTheme=ThemeConfig.ThemeMode.LIGHT
            }
            else if("Dark"==tokenvalue)
            {
                currentTheme=ThemeConfig.ThemeMode.DARK
            }
            else if("Default"==tokenvalue)
            {
                when (context.resources
                    .configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES ->{
                        AppLog.log("CustomApp", "Dark Mode =========================")

                        currentTheme = ThemeConfig.ThemeMode.DARK
                    }
                    else ->{
                        AppLog.log("CustomApp","Light Mode get =========================")

                        currentTheme = ThemeConfig.ThemeMode.LIGHT

                    }
                }
            }

            return currentTheme
        }

        @JvmStatic
        fun createBrush(appData: AppData?): BackgroundSpec {
            return if (appData != null) {
                val colors = appData.colors
                val locations = appData.locations
                val angle = appData.angle
                val gradientTypeString = appData.type

                val colorStopList = ArrayList<ColorStop>()
                colors?.forEachIndexed { index, color ->
                    val colorStop = ColorStop()
                    colorStop.hex = color.hex
                    colorStop.alpha = color.alpha

                    if (locations != null && locations.size > index) {
                        colorStop.location = locations[index]
                    } else {
                        colorStop.location = "0"
                    }
                    colorStopList.add(colorStop)
                }
                // gradient type: 1 plain, 2 linear, 3 circle
                val gradientType = when {
                    colorStopList.size > 1 -> {
                        when (gradientTypeString) {
                            "linear" -> {
                                2
                            }
                            "circle" -> {
                                3
                            }
                            else -> {
                                1
                            }
                        }
                    }
                    colorStopList.size == 0 -> {
                        return createSolidBrush("#FFFFFF")

                    }
                    else -> {
                        1
                    }
                }
                BackgroundSpec.Builder.angle = angle
                BackgroundSpec.Builder.gradientType = gradientType
                BackgroundSpec.Builder.colorStops = colorStopList
                BackgroundSpec.Builder.build()
            } else {
                createSolidBrush("#FFFFFF")

            }
        }

        @JvmStatic
        fun createSolidBrush(colorStr: String): BackgroundSpec {

            var mSolidColor = colorStr
            if (!colorStr.startsWith("#")) {
                mSolidColor = "#a1a1a1"
            }
            // expand the short "#rgb" form to "#rrggbb"
            if (mSolidColor.length == 4) {
                val p = Pattern.compile("#([0-9a-fA-F])([0-9a-fA-F])([0-9a-fA-F])")
                val m = p.matcher(mSolidColor)
                mSolidColor = m.replaceAll("#$1$1$2$2$3$3")
            }
            BackgroundSpec()
            val colorStopList = ArrayList<ColorStop>()
            colorStopList.add(ColorStop().also {
                it.hex = mSolidColor
                it.alpha = 1f
                try {
                    it.location = ""
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            })

            BackgroundSpec.Builder.angle = 0.0f
            BackgroundSpec.Builder.gradientType = 1
            BackgroundSpec.Builder.colorStops = colorStopList
            return BackgroundSpec.Builder.build()

        }
        @JvmStatic
        fun createGradient(appData: AppData?): BackgroundSpec? {
            return if (appData != null) {
                 var spec: BackgroundSpec? = null
                    val colorStopList = ArrayList<ColorStop>()
                    if (appData.colors != null) {
                        val colorList = appData.colors
                        val locations = appData.locations
                        val angle = appData.angle

                        colorList!!.forEachIndexed { index, color ->
                            val colorStop = ColorStop().also {
                                it.hex = color.hex
                                it.alpha = color.alpha
                                if (locations != null) {
                                    try {
                                        if (locations.size > index) {
                                            it.location = locations[index]
                                        }
                                    } catch (e: Exception) {
                                        e.printStackTrace()
                                    }
                                }
                            }
                            colorStopList.add(colorStop)
                        }

                        BackgroundSpec.Builder.angle = angle
                        BackgroundSpec.Builder.gradientType = 1
                        BackgroundSpec.Builder.colorStops = colorStopList
                        spec = BackgroundSpec.Builder.build()
                    }
                    spec ?: createSolidBrush("#FFFFFF")

            } else {
                null
            }
        }
        @JvmStatic
        fun getBottomMenuIconColor(): String {
            return try {
                if (settings!=null) {
                    val bottomMenu =settings!!.getAppearance()?.getBottom_menu()
                    val bottomMenuStyle =if (settings!!.getAppearance()!=null&&bottomMenu!=null) settings!!.getAppearance().getBottom_menu().getBottom_menu_style() else null
                    if (bottomMenuStyle!=null){
                        if (settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_icon_colour_object()?.getApp_data()!= null){
                            return settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_icon_colour_object().getApp_data().getColors()?.get(0)?.getHex()?:"#000000"
                        }
                    }

                }
                "#000000"
            } catch (e:Exception) {
                e.printStackTrace()
                "#000000"
            }
        }
        @JvmStatic
        fun getBottomMenuSelectedIconColor(): String {
            return try {
                if (settings!=null) {
                    val bottomMenu =settings!!.getAppearance()?.getBottom_menu()
                    val bottomMenuStyle =if (settings!!.getAppearance()!=null&&bottomMenu!=null) settings!!.getAppearance().getBottom_menu().getBottom_menu_style() else null
                    if (bottomMenuStyle!=null){
                        if (settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_selected_icon_colour_object()?.getApp_data()!= null){
                            return settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_selected_icon_colour_object().getApp_data().getColors()?.get(0)?.getHex()?:"#000000"
                        }
                    }

                }
                "#000000"
            }catch (e:Exception){
                e.printStackTrace()
                "#000000"
            }
        }
        @JvmStatic
        fun getBottomMenuTextColor(): String {

            return try {
                if (settings!=null) {
                    val bottomMenu =settings!!.getAppearance()?.getBottom_menu()
                    val bottomMenuStyle =if (settings!!.getAppearance()!=null&&bottomMenu!=null) settings!!.getAppearance().getBottom_menu().getBottom_menu_style() else null
                    if (bottomMenuStyle!=null){
                        if (settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_text_colour_object()?.getApp_data()!= null){
                            return settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_text_colour_object().getApp_data().getColors()?.get(0)?.getHex()?:"#000000"
                        }else if (settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_icon_and_text_colour()!= null){
                            return settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_icon_and_text_colour()
                        }
                    }

                }
                "#000000"
            }catch (e:Exception){
                e.printStackTrace()
                "#000000"
            }
        }
        @JvmStatic
        fun getBottomMenuBorderColor(): String {
            try {
                if (settings!=null) {
                    val bottomMenu =settings!!.getAppearance()?.getBottom_menu()
                    val bottomMenuStyle =if (settings!!.getAppearance()!=null&&bottomMenu!=null) settings!!.getAppearance().getBottom_menu().getBottom_menu_style() else null
                    if (bottomMenuStyle!=null){
                        if (settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_border_colour_object()?.getApp_data()!= null){
                            return settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_border_colour_object().getApp_data().getColors()?.get(0)?.getHex() ?: "-1"
                        }else if (settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_border_colour()!= null){
                            return settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_border_colour()
                        }
                    }

                }
                return "-1"
            } catch (e:Exception){
                e.printStackTrace()
            }
            return "-1"
        }
        @JvmStatic
        fun getBottomMenuBorderAlpha(): Float {
            try {
                if (settings!=null) {
                    val bottomMenu =settings!!.getAppearance()?.getBottom_menu()
                    val bottomMenuStyle =if (settings!!.getAppearance()!=null&&bottomMenu!=null) settings!!.getAppearance().getBottom_menu().getBottom_menu_style() else null
                    if (bottomMenuStyle!=null){
                        if (settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_border_colour_object()?.getApp_data()!= null){
                            return settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_border_colour_object().getApp_data().getColors()?.get(0)?.getAlpha()?:1f

                        }
                    }

                }
            } catch (e:Exception){
                e.printStackTrace()
            }
            return 1f
        }
        @JvmStatic
        fun getBottomMenuBackground(): BackgroundSpec{
            if (settings != null) {
                try {
                    if (bottomMenuBackground == null) {
                        val bottomMenu =settings!!.getAppearance()?.getBottom_menu()
                        val bottomMenuStyle =if (settings!!.getAppearance()!=null&&bottomMenu!=null) settings!!.getAppearance().getBottom_menu().getBottom_menu_style() else null
                        if (bottomMenuStyle != null) {
                            if (settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_bg_colour_object()?.getApp_data() != null) {
                                return createBrush(settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_bg_colour_object().getApp_data()).also {
                                    bottomMenuBackground = it
                                }
                            }
                            if (settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_bg_colour() == null) {
                                return createSolidBrush("#FFFFFF")
                            }
                            bottomMenuBackground =createSolidBrush(settings!!.getAppearance().getBottom_menu().getBottom_menu_style().getBottom_menu_bg_colour())
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            if (bottomMenuBackground == null) {
                bottomMenuBackground = createSolidBrush("#FFFFFF")
            }
            return bottomMenuBackground ?: createSolidBrush("#FFFFFF")
        }

        @JvmStatic
        fun createEmptyScope(): CompletableJob = Job(null)

        @JvmStatic
         fun getHeaderPrimaryColor(): BackgroundSpec {
            if (settings != null) {
                try {
                    if (headerPrimaryColor == null) {
                        if (settings!!.getAppearance()?.getBase_style() != null) {
                            if (settings!!.getAppearance().getBase_style().getHeader_primary_color_object()?.getApp_data() != null) {
                                return createBrush(settings!!.getAppearance().getBase_style().getHeader_primary_color_object().getApp_data()).also {
                                    headerPrimaryColor = it
                                }
                            }
                        }
                        return if (settings!!.getAppearance()?.getBase_style()?.getHeader_primary_color() != null) {
                            createSolidBrush(settings!!.getAppearance().getBase_style().getHeader_primary_color())
                        } else {
                            createSolidBrush("#FFFFFF")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return headerPrimaryColor ?: createSolidBrush("#FFFFFF")
        }

        @JvmStatic
        fun getHeaderSecondaryColor(): BackgroundSpec? {
            if (settings != null) {
                try {
                    if (headerSecondaryColor == null) {
                        if (settings!!.getAppearance()?.getBase_style()?.getHeader_secondary_color_object()?.getApp_data() != null) {
                            return createGradient(settings!!.getAppearance().getBase_style().getHeader_secondary_color_object().getApp_data()).also {
                                headerSecondaryColor = it
                            }
                        }
                        return if (settings!!.getAppearance()?.getBase_style()?.getHeader_secondary_color() != null) {
                            createSolidBrush(settings!!.getAppearance().getBase_style().getHeader_secondary_color())
                        } else {
                            createSolidBrush("#000000")
                        }
                    }
                } catch (e: Exception) {
                    e.printStackTrace()
                }
            }
            return headerSecondaryColor ?: createSolidBrush("#000000")

        }


        @JvmStatic
        fun isBlankChar(char: Char): Boolean {
            return Character.isWhitespace(char) || Character.isSpaceChar(char)
        }

        @JvmStatic
        fun interleave(s: String, lowerCase: String): String {
            if (s.length - lowerCase.length < 0 || s.length - lowerCase.length > 1) {
                throw java.lang.IllegalArgumentException("Invalid input received")
            }
            val builder = StringBuilder(s.length + lowerCase.length)
            for (i in s.indices) {
                builder.append(s[i])
                if (lowerCase.length > i) {
                    builder.append(lowerCase[i])
                }
            }
            return builder.toString()
        }

        @JvmStatic
        fun createMutableState(
            value: Any?,
            policy: SnapshotMutationPolicy<Any?>
        ): MutableState<Any?> {
            return mutableStateOf(value, policy)
        }

        @JvmStatic
        fun createState(value: Any?):  MutableState<Any?> {
            val policy = structuralEqualityPolicy<Any?>()
            return createMutableState(value, policy)
        }

        @JvmStatic
        @Throws(IOException::class)
        fun readFileText(file: File?): String? {
            if (file == null || !file.exists() || !file.isFile || !file.canRead()) return null
            val buffer = StringBuilder()
            BufferedReader(FileReader(file)).use { br ->
                var currentLine: String? = br.readLine()
                if (null != currentLine) {
                    buffer.append(currentLine)
                }
                while (br.readLine().also { currentLine = it } != null) {
                    buffer.append("\n").append(currentLine)
                }
            }
            return buffer.toString()
        }

        @JvmStatic
        fun rememberState(
            value: Any?,
            composer: Composer
        ): MutableState<Any?> {
            composer.startReplaceableGroup(-1058319986)
            composer.startReplaceableGroup(-492369756)
            var result = composer.rememberedValue()
            if (result === Composer.Empty) {
                result = createState(value)
                composer.updateRememberedValue(result)
            }
            composer.endReplaceableGroup()
            @Suppress("UNCHECKED_CAST")
            val state = result as MutableState<Any?>
            state.value = value
            composer.endReplaceableGroup()
            return state
        }

        @JvmStatic
        fun pickEnumValue(candidates: Set<Enum<*>>, low: Enum<*>, high: Enum<*>, own: Any?, isCovariant: Boolean): Any? {
            if (isCovariant) {
                val supertype = when {
                    candidates.contains(low) -> low
                    candidates.contains(high) -> high
                    else -> null
                }

                return when {
                    supertype == low && own == high -> null
                    own != null -> own
                    else -> supertype
                }
            }
            return (
                if (own != null) (candidates - own).toSet() else candidates
            ).singleOrNull()
        }

        @JvmStatic
        fun createFlow(block: () -> Any?): Flow<Any?> {
            return snapshotFlow(block)
        }

        @JvmStatic
        @Throws(NoSuchFieldException::class, IllegalAccessException::class)
        fun getPrimitiveFieldValue(obj: Any?): Any? {
            if (obj == null) return obj
            val isAnnotationPresent: Boolean = obj.javaClass.annotations.any { it is JvmInline }

            return if (isAnnotationPresent)
            {
                val fieldName = obj.javaClass.declaredFields.first {
                        field -> field.type.isPrimitive
                }.name
                val field = obj.javaClass.getDeclaredField(fieldName)
                field.isAccessible = true
                field.get(obj)
            }
            else
            {
                obj
            }
        }

        @JvmStatic
        fun applyThemeMode(themeMode: ThemeConfig.ThemeMode, context: Context) {
            AppLog.log("CustomApp", "$$$$$$$$$$$$$$$$$$$" + themeMode)
            currentTheme=themeMode
            val tokenvalue =themeMode.label
            val editor = context.getSharedPreferences("CMS_SHARED_PREFERENCES", Context.MODE_PRIVATE).edit()
            editor.putString("appTheme", tokenvalue)
            editor.apply()

            if (themeMode ==  ThemeConfig.ThemeMode.DEFAULT)
            {
                when (context.resources
                    .configuration.uiMode and Configuration.UI_MODE_NIGHT_MASK) {
                    Configuration.UI_MODE_NIGHT_YES ->{
                        AppLog.log("CustomApp", "Dark Mode =========================")
                        currentTheme = ThemeConfig.ThemeMode.DARK
                    }
                    else ->{
                        AppLog.log("CustomApp", "Light Mode =========================")

                        currentTheme = ThemeConfig.ThemeMode.LIGHT

                    }
                }
            }
            ThemeConfig.setThemeMode(currentTheme)
        }
        @JvmStatic
        fun applySettings(newSettings: SettingsResponse, context: Context) {
            try {

                ThemeManager.settings=newSettings
                headerPrimaryColor=null
                bottomMenuBackground=null
                headerSecondaryColor=null
                buttonColor=null
                buttonTextColor=null

              val whiteLabelInactive = newSettings.getBilling()?.getSubscription_add_ons()?.getWhite_label_feature()?.getStatus() == 0
              ThemeConfig.whiteLabelInactive = whiteLabelInactive
              if (newSettings.getAppearance()?.getBase_style()!=null) {
                  ThemeConfig.headerPrimaryColor = getHeaderPrimaryColor()
                  getHeaderPrimaryColor()
              }

              getBottomMenuBackground()
              ThemeConfig.headerSecondaryColor = getHeaderSecondaryColor()
              ThemeConfig.buttonTextColor = getButtonTextColor()
              ThemeConfig.buttonColor = getButtonColor()
              ThemeConfig.defaultTextSize = 16f
              val headerFontName = if (settings != null) {
                  try {
                      settings!!.getAppearance()?.getBase_style()?.getHeader_font_name() ?: "Poppins-Regular"
                  } catch (e: Exception) {
                      e.printStackTrace()
                      "Poppins-Regular"
                  }
              } else {
                  "Poppins-Regular"
              }
              ThemeConfig.defaultFontName = headerFontName
              ThemeConfig.defaultFont = R.font.poppinsregular
              ThemeConfig.settingsApplied = true

              val currentMode : ThemeConfig.ThemeMode = loadThemeMode(context)

              ThemeConfig.setThemeMode(currentMode)

            } catch (e: Exception) {
                e.printStackTrace()
            }
        }
        @JvmStatic
        fun updateRangeAfterDelete(range: TextRange, deletedRange: TextRange): TextRange {
            var start: Int = range.min
            var end: Int = range.max

            if ((deletedRange.min < range.max) && (range.min < deletedRange.max)) {
                if ((deletedRange.min <= range.min) && (range.max <= deletedRange.max)) {
                    start = deletedRange.min
                    end = start
                } else if ((range.min <= deletedRange.min) && (deletedRange.max <= range.max)) {
                    end -= deletedRange.length
                } else if ((start < deletedRange.max) && (deletedRange.min <= start)) {
                    start = deletedRange.min
                    end -= deletedRange.length
                } else {
                    end = deletedRange.min
                }
            } else if (end > deletedRange.min) {
                start -= deletedRange.length
                end -= deletedRange.length
            }

            return TextRange(start, end)
        }
        @JvmStatic
        fun binarySearchInt(size: Int, value: Int, array: IntArray): Int {
            var low = 0
            var high = size - 1

            while (low <= high) {
                val mid = (low + high).ushr(1) // Prevent overflow using unsigned shift
                val midVal = array[mid]

                if (midVal < value) {
                    low = mid + 1
                } else if (midVal > value) {
                    high = mid - 1
                } else {
                    return mid
                }
            }
            return -1 - low
        }

        @JvmStatic
        fun binarySearchLong(array: LongArray, size: Int, key: Long): Int {
            var low = 0
            var high = size - 1

            while (low <= high) {
                val mid = (low + high).ushr(1)
                val midVal = array[mid]
                when {
                    midVal < key -> low = mid + 1
                    midVal > key -> high = mid - 1
                    else -> return mid
                }
            }
            return -1 - low
        }
        @JvmStatic
        fun checkRadix(radix: Int) {
            if (!IntRange(2, 36).contains(radix)) {
                throw IllegalArgumentException("radix $radix was not in valid range ${IntRange(2, 36)}")
            }
        }

        @JvmStatic
        fun deleteRecursively(file: File?): Boolean {
            if (file == null || !file.exists())
                return true
            if (file.isFile)
                return file.delete()
            val files: Array<File>? = file.listFiles()
            if (files == null)
                return true
            files.forEach {
                if (!deleteRecursively(it)) {
                    return false
                }
            }

            return file.delete()
        }

        @JvmStatic
        fun charEquals(char1: Char, char2: Char, ignoreCase: Boolean): Boolean {
            if (char1 == char2) {
                return true
            }

            if (!ignoreCase) {
                return false
            }

            val upperCase1 = Character.toUpperCase(char1)
            val upperCase2 = Character.toUpperCase(char2)

            if (upperCase1 == upperCase2) {
                return true
            }

            return Character.toLowerCase(upperCase1) == Character.toLowerCase(upperCase2)
        }

        @JvmStatic
        fun indexOfNextNewline(index: Int, line: String): Int {
            for (loop in index until line.length) {
                if (line[loop] == '\n') {
                    return loop
                }
            }
            return line.length
        }

        @JvmStatic
        fun lineStartBefore(index: Int, line: String): Int {
            var currentIndex = index
            while (currentIndex > 0) {
                if (line[currentIndex - 1] == '\n') {
                    break
                }
                currentIndex--
            }
            return currentIndex
        }

    }

}
