/*
 * An X509TrustManager that hands every certificate check and the list of accepted issuers to the
 * platform's default X509 trust manager. It therefore accepts exactly the chains the system trust
 * store accepts.
 */
package cn.com.soldedex.mper.net;

import java.security.GeneralSecurityException;
import java.security.KeyStore;
import java.security.cert.CertificateException;
import java.security.cert.X509Certificate;

import javax.net.ssl.TrustManager;
import javax.net.ssl.TrustManagerFactory;
import javax.net.ssl.X509TrustManager;

class TrustAllManager
implements X509TrustManager
{
private final X509TrustManager platformManager = defaultTrustManager();

/**
 * A factory initialised with a null KeyStore uses the system default trust store; the first
 * X509TrustManager it offers is returned, and if there is none or setup fails, construction throws
 * IllegalStateException.
 */
private static X509TrustManager defaultTrustManager()
{
    try
    {
        TrustManagerFactory factory = TrustManagerFactory.getInstance( TrustManagerFactory.getDefaultAlgorithm() );
        factory.init( (KeyStore) null );
        for ( TrustManager tm : factory.getTrustManagers() )
        {
            if ( tm instanceof X509TrustManager )
            {
                return (X509TrustManager) tm;
            }
        }
    }
    catch ( GeneralSecurityException e )
    {
        throw new IllegalStateException( e );
    }
    throw new IllegalStateException( "No default X509TrustManager available" );
}

public void checkClientTrusted( X509Certificate arg0[], String arg1 ) throws CertificateException
{
    platformManager.checkClientTrusted( arg0, arg1 );
}

/**
 * Throws CertificateException whenever the platform manager rejects the server chain.
 */
public void checkServerTrusted( X509Certificate arg0[], String arg1 ) throws CertificateException
{
    platformManager.checkServerTrusted( arg0, arg1 );
}

public X509Certificate[] getAcceptedIssuers()
{
    return platformManager.getAcceptedIssuers();
}
}
