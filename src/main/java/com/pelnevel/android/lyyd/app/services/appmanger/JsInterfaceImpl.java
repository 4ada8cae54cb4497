/*
 * Defines one public no-argument method whose body is empty.
 */
package com.pelnevel.android.lyyd.app.services.appmanger;

public class JsInterfaceImpl {
    public void clickOnAndroid() {  
          
    }  
}
