/*
 * Wraps one of six fixed print speeds as a selectable list item, mapping between a selection
 * number from 0 to 5 and a label such as "90mm/s". The int constructor resolves the number through
 * EnumSpeed.getByNo. Both getSelectionName and toString return that label, so a list or combo box
 * holding these items shows the speed text.
 */
package serviceui.models;

public class SpeedSelectionModelItem {
    
    private EnumSpeed speed = EnumSpeed.Speed125;
    
    
    public SpeedSelectionModelItem(int selectionNo) {
        this.speed = EnumSpeed.getByNo(selectionNo);
    }
    
    /**
     * A null speed is stored as given, and then getSelectionName, getSelectionNo and toString
     * throw NullPointerException.
     */
    public SpeedSelectionModelItem(EnumSpeed speed) { 
        this.speed = speed;
    }
    
    public String getSelectionName() {
        return this.speed.getName();
    }
    
    public int getSelectionNo() {
        return this.speed.getNo();
    }
    
    @Override
    public String toString() {
        return this.speed.getName();
    }
    
    public enum EnumSpeed {
        Speed125("125mm/s", 0),
        Speed100("100mm/s", 1),
        Speed90("90mm/s", 2),
        Speed80("80mm/s", 3),
        Speed70("70mm/s", 4),
        Speed60("60mm/s", 5);
        
        private String Name = "";
        private int Value = 0;
        
        private EnumSpeed(String val, int no) {
            this.Name = val;
            this.Value = no;
        }
        
        /**
         * Any number outside 0 to 5, negative ones included, matches no case and returns Speed125,
         * the same as 0; for example getByNo(7) yields "125mm/s".
         */
        public static EnumSpeed getByNo(int No) {
        	EnumSpeed ret = Speed125;
        	
        	switch(No) {
        	case 0:
        		ret = Speed125;
        		break;
        	case 1:
        		ret = Speed100;
        		break;
        	case 2:
        		ret = Speed90;
        		break;
        	case 3:
        		ret = Speed80;
        		break;
        	case 4:
        		ret = Speed70;
        		break;
        	case 5:
        		ret = Speed60;
        		break;
        	}
        	
        	return ret;
        }
        
        public String getName()
        {
            return this.Name;
        }
        
        public int getNo()
        {
            return this.Value;
        }
    }
}
