/*
 * Implements HttpRequest.FailCallback for MsdkActive, holding the MsdkActive passed to its
 * constructor.
 */
package com.fendetia.facesdk.net;

class ActiveFailCallback implements HttpRequest.FailCallback{

    final MsdkActive active;

    ActiveFailCallback(MsdkActive msdkActive){
        this.active = msdkActive;
    }
    
    @Override
    public void onFail() {
        
    }

}
