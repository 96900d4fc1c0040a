/*
 * Holds two static text strings that other classes can read without an instance.
 */
package com.solririx.bible.free;

import android.app.Application;

public class ApplicationClass extends Application {

    public static String Page_Text = "ምዕራፍ";
     
 public static String Setting_Text = "ኣምላኽ፡ በቲ ሓደ ወዱ ዝኣመነ ዅሉ ናይ ዘለኣለም ህይወት ምእንቲ ኺረክብ እምበር፡ ከይጠፍእሲ፡ ንወዱ በጃ ኽሳዕ ዚህብ፡ ክሳዕ ክንድዚ ንዓለም ኣፍቀራ።  ዮሐንስ";

}
