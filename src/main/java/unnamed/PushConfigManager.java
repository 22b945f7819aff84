/*
 * Process-wide singleton that answers push policy questions from two stores: a per-package switch
 * store and a key-value settings store.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;

public class PushConfigManager implements PushConfigSource
{
   /**
    * Volatile so the double-checked locking in getInstance publishes a fully constructed manager
    * to other threads.
    */
   private static volatile PushConfigManager instance;
   private static final Object LOCK = new Object();
   private SettingsStore settingsStore;
   private AppSwitchStore pushStore;
   private Context context;

   private PushConfigManager(Context context)
   {
      // Only the application context is kept, so the singleton does not hold on to an activity or
      // other short-lived context.
      this.context = context.getApplicationContext();
      this.pushStore = new AppSwitchStore(this.context);
      this.settingsStore = new SettingsStore(this.context);
   }

   /**
    * Only the first caller's context builds the instance; contexts passed on later calls are
    * ignored.
    */
   public static PushConfigManager getInstance(Context context)
   {
      if(instance == null)
      {
         synchronized(LOCK)
         {
            if(instance == null)
            {
               instance = new PushConfigManager(context);
            }
         }
      }
      return instance;
   }

   public boolean isPushAllowed()
   {
      this.ensureStore();
      AppSwitchEntry entry = this.pushStore.findByPackage(this.context.getPackageName());
      // With no entry for this package, push counts as allowed; with an entry, only the exact
      // value "1" allows it.
      return entry != null?"1".equals(entry.getSwitchValue()):true;
   }

   /**
    * Refreshes an existing store so each query sees the latest stored values, or recreates it if
    * it was cleared.
    */
   private void ensureStore()
   {
      if(this.pushStore == null)
      {
         this.pushStore = new AppSwitchStore(this.context);
      }
      else
      {
         this.pushStore.refresh();
      }
   }

   public void reload()
   {
      this.pushStore.reload();
   }

   @Override
   public boolean isBlacklisted(long id)
   {
      SettingsStore settings = this.getSettingsStore();
      // comma-separated list of ids
      String value = settings.getString("BL");
      // Parses each entry on its own: for "12,abc,34" with id 34, "abc" is logged and skipped and
      // the method returns true at "34".
      if(!TextUtils.isEmpty(value))
      {
         String[] parts = value.split(",");
         String[] entries = parts;
         int count = parts.length;

         for(int i = 0; i < count; ++i)
         {
            String entry = entries[i];

            try
            {
               if(!TextUtils.isEmpty(entry) && Long.parseLong(entry) == id)
               {
                  return true;
               }
            }
            catch(NumberFormatException e)
            {
               e.printStackTrace();
            }
         }
      }
      return false;
   }

   /**
    * Reads the daily limit from the settings store, falling back to 0 when the value is missing or
    * not an integer.
    */
   public int getDailyPushLimit()
   {
      SettingsStore settings = this.getSettingsStore();
      try
      {
         String value = settings.getString("DPL");
         if(!TextUtils.isEmpty(value))
         {
            try
            {
               return Integer.parseInt(value);
            }
            catch(NumberFormatException e)
            {
               e.printStackTrace();
            }
         }
      }
      catch(NumberFormatException e)
      {
         e.printStackTrace();
      }
      return 0;
   }

   public boolean isPushSwitchEnabled()
   {
      // A missing or non-numeric value leaves the flags at 0, so the switch reads as off; e.g. "5"
      // gives 5 & 4 = 4, on, while "3" gives 0, off.
      String value = this.getSettingsStore().getString("PSM");
      int flags = 0;
      if(!TextUtils.isEmpty(value))
      {
         try
         {
            flags = Integer.parseInt(value);
         }
         catch(NumberFormatException e)
         {
            e.printStackTrace();
         }
      }
      // bit 2 of the stored flags
      return (flags & 4) != 0;
   }

   /**
    * Every settings read goes through here, so each lookup refreshes the store first rather than
    * using values cached earlier.
    */
   private SettingsStore getSettingsStore()
   {
      if(this.settingsStore == null)
      {
         this.settingsStore = new SettingsStore(this.context);
      }
      else
      {
         this.settingsStore.refresh();
      }
      return this.settingsStore;
   }

   @Override
   public String getCachedServerToken()
   {
      SettingsStore settings = this.getSettingsStore();
      return settings.getString("CSPT");
   }

   public boolean isStoredSwitchOn()
   {
      // Refreshes before reading so the flags reflect the latest stored state.
      this.pushStore.refresh();
      return AppSwitchStore.isFlagSet(this.pushStore.getFlags());
   }

   /**
    * Applies the same flag test to a caller-supplied value, without touching either store.
    */
   public boolean isFlagEnabled(int flags)
   {
      return AppSwitchStore.isFlagSet(flags);
   }
}
