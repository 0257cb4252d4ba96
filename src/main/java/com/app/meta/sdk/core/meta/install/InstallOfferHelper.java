/*
 * Links offer installs to stored records. When an advertiser's offer is started, a record keyed by
 * package name is queued for saving unless one already exists. A later status check walks all
 * saved records, tests whether each package is now installed and by which installer package, then
 * reports the outcome. Reads go through the repository synchronously, while inserts and deletes
 * are queued on the repository's own executor.
 */
package com.app.meta.sdk.core.meta.install;

import android.content.Context;

import app.duration.AppSourceConfig;
import bs.executor.ThreadPoolFactory;
import app.offerwall.OfferActionDispatcher;
import base.util.AppInfo;
import app.log.Logger2;

import com.app.meta.sdk.api.offerwall.MetaAdvertiser;
import com.app.meta.sdk.api.offerwall.MetaOffer;

import java.util.List;

public class InstallOfferHelper {
  private final static String NAME = "InstallOfferHelper";

  private static final InstallOfferHelper instance = new InstallOfferHelper();
  /**
   * Created along with the static instance, so loading this class opens the database through the
   * repository and needs the SDK context already set.
   */
  public InstallOfferRepository repository = InstallOfferRepository.getInstance();

  public static InstallOfferHelper getInstance() {
    return instance;
  }

  public List<InstallingOffer> queryAll() {
    return repository.queryAll();
  }

  public void insert(InstallingOffer... offers) {
    repository.insert(offers);
  }

  public void insertAdvertiserIfNeeded(MetaAdvertiser advertiser, MetaOffer metaOffer) {
    // Runs on a pool thread because queryAll blocks on the database.
    ThreadPoolFactory.getExecutor().execute(new Runnable() {
      @Override
      public void run() {
        Logger2.info(NAME, "insertAdvertiserIfNeed, advertiser: " + advertiser.getName());
        List<InstallingOffer> offers = queryAll();
        InstallingOffer installingOffer = new InstallingOffer(metaOffer.getId(), 
            advertiser.getPackageName(), 
            advertiser.getId(), 
            advertiser.getEventTrackingUrlList(), 
            advertiser.getRequestTrackingId(), 
            advertiser.getAppStoreType()
        );

        // contains relies on InstallingOffer.equals, which compares only package names, so an
        // offer for a package that is already stored is skipped even if its offer or advertiser
        // ids differ.
        if (offers == null || offers.isEmpty() || !offers.contains(installingOffer)) {
          Logger2.info(NAME, "insert installingOffer: " + installingOffer);
          insert(installingOffer);
        } else {
          Logger2.warn(NAME, "has insert, don't insert again");
        }
      }
    });
  }

  public static void checkInstallStatus(Context context) {
    Logger2.info(NAME, "===== CheckInstallOfferStatus Start");
    long beginTime = System.currentTimeMillis();
    // Fixed config: the check is enabled, and only installs made by one of the listed store
    // packages count as valid.
    AppSourceConfig appSourceConfig = AppSourceConfig.fromJson2("{\n" +
        "  \"enable\": true,\n" +
        "  \"market_list\": [\n" +
        "    \"com.android.vending\",\n" +
        "    \"com.huawei.appmarket\",\n" +
        "    \"com.xiaomi.market\",\n" +
        "    \"com.xiaomi.mipicks\",\n" +
        "    \"com.oppo.market\",\n" +
        "    \"com.heytap.market\",\n" +
        "    \"com.vivo.appstore\",\n" +
        "    \"com.transsnet.store\"\n" +
        "  ]\n" +
        "}");

    // Runs on the caller's thread and blocks while the table is read.
    List<InstallingOffer> offers = getInstance().queryAll();
    checkInstalledOffers(context, offers, appSourceConfig);

    Logger2.info(NAME, "===== CheckInstallOfferStatus End, Time: " + (System.currentTimeMillis() - beginTime) + "ms");
  }

  private static void checkInstalledOffers(Context context,
                                           List<InstallingOffer> installingOffers, AppSourceConfig appSourceConfig) {
    if (installingOffers == null || installingOffers.isEmpty()) return;

    for (InstallingOffer installingOffer : installingOffers) {
      try {
        String packageName = installingOffer.packageName;
    	if (AppInfo.isAppInstalled(context, packageName)) {
          Logger2.info(NAME, "=== InstallOffer installed: " + packageName);

          String installerName = context.getPackageManager().getInstallerPackageName(packageName);
          Logger2.info(NAME, "Installer Name: " + installerName);

          boolean isValid;
          // With the check enabled, an installer missing from the list makes the install invalid;
          // with it disabled, every install is valid. Example: enable true and an installer not in
          // the list gives false.
          if (appSourceConfig.getEnable() && !appSourceConfig.getMarketList().contains(installerName)) {
            isValid = false;
          } else {
            isValid = true;
          }

          // An offline store type overrides the installer check and always counts as valid.
          if (MetaAdvertiser.isOfflineStore(installingOffer.appStoreType)) {
            isValid = true;
          }

          if (isValid) {
            // Only valid installs are removed, so invalid ones stay stored and are checked again
            // on the next run; the delete is queued, not done here.
            InstallOfferRepository.getInstance().delete(installingOffer);
            Logger2.info(NAME, "Valid Install: remove from DataBase");
          } else {
            Logger2.warn(NAME, "Not Valid Install");
          }

          // The dispatcher is told in both cases, with the installer name and the verdict.
          OfferActionDispatcher.getInstance().notifyInstalled(installingOffer, installerName, isValid);

        } else {
          Logger2.info(NAME, "=== InstallOffer not installed: " + packageName);
        }
      } catch (Exception | Error e) {
        e.printStackTrace();
        Logger2.info(NAME, "Check App Install Exception");
      }
    }
  }
}
