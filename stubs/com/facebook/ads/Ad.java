// Stand-in for the Facebook Audience Network SDK (ad service): what every ad is.
package com.facebook.ads;

public interface Ad {
    void destroy();
}
