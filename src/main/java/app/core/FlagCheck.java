/*
 * Answers one of 25 yes/no questions chosen by `caseId` when `getAsBoolean` is called. Each case
 * first reads a static field of another class, as the existing comment notes. Cases 0 and 1 then
 * always answer true. Every other case asks the current `AppState.licenseState` server
 * configuration about one fixed byte/short flag pair. Cases come in adjacent pairs that make the
 * identical check (2/3, 4/5, 6/7, 8/9, 10/11, 13/14, 15/16, 17/18, 19/20, 21/22, 23/default),
 * while case 12 stands alone. Instances hold no other state, so results track whatever
 * `licenseState` holds at call time.
 */
package app.core;

import java.util.function.BooleanSupplier;

public final class FlagCheck implements BooleanSupplier {
   /**
    * Selects the branch in `getAsBoolean`. It is fixed at construction, and any value outside
    * 0..23, including negatives, falls to the default branch.
    */
   public final int caseId;

   public FlagCheck(int caseId) {
      this.caseId = caseId;
   }

   public final boolean getAsBoolean() {
      // The unused static reads below load their classes before the check.
      switch (this.caseId) {
         // These two cases never consult the license state, so they answer true even when
         // `licenseState` is null.
         case 0: {
            Object logger = BaseModel.logger;
            return true;
         }
         case 1: {
            Object logger = BaseModel.logger;
            return true;
         }
         case 2:
            // The null test comes first, so before `licenseState` is set every flag case answers
            // false rather than throwing.
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)2, (short)1524)) {
               return true;
            } else {
               return false;
            }
         case 3:
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)2, (short)1524)) {
               return true;
            } else {
               return false;
            }
         // The same check as cases 2 and 3, but with the next short value, so callers get a
         // separate answer per flag.
         case 4:
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)2, (short)1525)) {
               return true;
            } else {
               return false;
            }
         case 5:
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)2, (short)1525)) {
               return true;
            } else {
               return false;
            }
         case 6:
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)2, (short)1527)) {
               return true;
            } else {
               return false;
            }
         case 7:
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)2, (short)1527)) {
               return true;
            } else {
               return false;
            }
         // Cases 8 through 14 pass byte 4 instead of 2, and the short values overlap the byte 3
         // group below. The pair therefore matters, not the short alone: (4,1363) and (3,1363) are
         // distinct checks.
         case 8: {
            Vector32 origin = ShapingContext.origin;
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)4, (short)1362)) {
               return true;
            } else {
               return false;
            }
         }
         case 9: {
            Vector32 origin = ShapingContext.origin;
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)4, (short)1362)) {
               return true;
            } else {
               return false;
            }
         }
         case 10:
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)4, (short)1363)) {
               return true;
            } else {
               return false;
            }
         case 11:
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)4, (short)1363)) {
               return true;
            } else {
               return false;
            }
         // The only case with no twin. If a matching twin is needed, it must be added as its own
         // case label.
         case 12:
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)4, (short)1364)) {
               return true;
            } else {
               return false;
            }
         case 13:
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)4, (short)1367)) {
               return true;
            } else {
               return false;
            }
         case 14:
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)4, (short)1367)) {
               return true;
            } else {
               return false;
            }
         case 15: {
            Vector32 position = GymMap.TMP_POS;
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)3, (short)1363)) {
               return true;
            } else {
               return false;
            }
         }
         case 16: {
            Vector32 position = GymMap.TMP_POS;
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)3, (short)1363)) {
               return true;
            } else {
               return false;
            }
         }
         case 17: {
            Vector32 vector = IconTable.sharedVector;
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)3, (short)1364)) {
               return true;
            } else {
               return false;
            }
         }
         case 18: {
            Vector32 vector = IconTable.sharedVector;
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)3, (short)1364)) {
               return true;
            } else {
               return false;
            }
         }
         case 19:
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)3, (short)1366)) {
               return true;
            } else {
               return false;
            }
         case 20:
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)3, (short)1366)) {
               return true;
            } else {
               return false;
            }
         case 21:
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)3, (short)1367)) {
               return true;
            } else {
               return false;
            }
         case 22:
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)3, (short)1367)) {
               return true;
            } else {
               return false;
            }
         case 23: {
            Vector32 axis = RotatingPlatformScreen.axisScratch;
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)3, (short)1368)) {
               return true;
            } else {
               return false;
            }
         }
         // Catches every caseId not listed, such as 24 or -1, and gives the same answer as case
         // 23.
         default: {
            Vector32 axis = RotatingPlatformScreen.axisScratch;
            if (AppState.licenseState != null && AppState.licenseState.serverConfig.checkFlag((byte)3, (short)1368)) {
               return true;
            } else {
               return false;
            }
         }
      }
   }
}
