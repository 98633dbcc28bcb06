package app.melvavan.effezzientuploaddocument.utilities;

import android.app.Activity;

import com.amazonaws.mobile.client.AWSMobileClient;
import com.amazonaws.mobile.config.AWSConfiguration;
import com.amazonaws.mobileconnectors.s3.transferutility.TransferUtility;
import com.amazonaws.regions.Region;
import com.amazonaws.services.s3.AmazonS3Client;

import org.json.JSONObject;

/**
 * Builds the S3 TransferUtility for uploads. Bucket and region come from the "S3TransferUtility"
 * section of res/raw/awsconfiguration.json; the credentials come from AWSMobileClient, which the
 * uploader initializes before it starts a transfer.
 */
public class AWSS3Util {

    private static final String S3_TRANSFER_UTILITY = "S3TransferUtility";

    public TransferUtility getTransferUtility(Activity activity) {
        AWSConfiguration awsConfiguration = new AWSConfiguration(activity);

        AmazonS3Client s3Client = new AmazonS3Client(AWSMobileClient.getInstance());
        // Without a "Region" entry the client keeps the SDK's default region.
        JSONObject s3Configuration = awsConfiguration.optJsonObject(S3_TRANSFER_UTILITY);
        if (s3Configuration != null && s3Configuration.has("Region")) {
            s3Client.setRegion(Region.getRegion(s3Configuration.optString("Region")));
        }

        return TransferUtility.builder()
                .context(activity.getApplicationContext())
                .s3Client(s3Client)
                .awsConfiguration(awsConfiguration)
                .build();
    }
}
