/*
 * Draws sprite images fetched by id from Images, either directly, as a cached colour variant, or
 * tiled to fill an area. Colour variants are cached for only one sprite id at a time. The tiling
 * methods narrow the graphics clip for each tile and restore the previous clip afterwards.
 */
package com.galsatix.movietrivia.free;

final class Sprites {
	static final int FIELD_COLLECTION_NUMBER=0;
	static final int FIELD_HOTX=1;
	static final int FIELD_HOTY=2;
	static final int FIELD_WIDTH=3;
	static final int FIELD_HEIGHT=4;
	static final int FIELD_COLLECTION_OFFSETX=5;
	static final int FIELD_COLLECTION_OFFSETY=6;
	static final int RECORD_SIZE=7;
	static final int COL_RED=0;
	static final int COL_GREEN=1;
	static final int COL_BLUE=2;
	static final int COL_COUNT=3; 
    
    static int count;
    static int collectionsCount;      
    /**
     * Sprite id whose colour variants are held in imgColors, which is indexed by the COL_
     * constants.
     */
    static int idColorImage;
    static Image[] imgColors;        
    
    static void load(){
    	
    }      
      
    static void draw(Graphics g,int id,int x, int y) {            
        g.drawImage( Images.get(id),x,y,20);                           
    }
    
    static void draw(Graphics g,int id,int x, int y,int colId) {            
        // Switching to another id discards all cached variants, so alternating between two ids
        // reloads the variants on each call.
        if(imgColors==null||idColorImage!=id){        	
        	imgColors=new Image[COL_COUNT];
        	idColorImage=id;            	
        }
        
        if(imgColors[colId]==null){
        	imgColors[colId]=Images.get(id,colId);
        }        
        g.drawImage( imgColors[colId],x,y,20);  
    }
    
    static int getWidth(int id){
    	return Images.get(id).getWidth();
    }
    
    static int getHeight(int id){
    	return Images.get(id).getHeight();
    }        
    
    static void drawStretchImage(Graphics g,int id,int left,int top,int right, int bottom) {
        int  hight=Images.get(id).getHeight();
        int  width=Images.get(id).getWidth();
    	
        Image _singleImage= Images.get(id);
        // save clip
        int _preClipX = g.getClipX();
        int _preClipY = g.getClipY();
        int _preClipWidth = g.getClipWidth();
        int _preClipHeight = g.getClipHeight();
        
        int tMX,tMY,cW,cH;
    	// Tiles rows from top to bottom and columns from left to right, and the clip trims the
    	// last tile: a 16-wide image spanning 0 to 40 draws at 0, 16 and 32, with the last tile
    	// cut to 8 pixels.
    	for(tMY = top; tMY < bottom; tMY += hight){
    		for(tMX = left; tMX < right; tMX += width) {    			
    			cW=Math.min(width, right - tMX);
    			cH=Math.min(hight, bottom - tMY);
    			g.setClip(tMX, tMY, cW, cH);    			
    			g.drawImage(_singleImage, tMX, tMY, 20);    			
    		} 
    	}
    	
        // restore clip
        g.setClip(_preClipX, _preClipY, _preClipWidth, _preClipHeight);    	        
    }    
    /**
     * Draws a horizontal bar of width w: the left piece at left, the centre piece repeated between
     * the caps, and the right piece ending at left+w.
     */
    static void drawStretchImage_2(Graphics g,int id_left,int id_center,int id_right,int left,int top,int w) {
    	int w_left=getWidth(id_left);
    	int w_center=getWidth(id_center);
    	int w_right=getWidth(id_right);
    	
    	draw(g, id_left, left, top);
    	
    	int right = left+w-w_right;
    	int _preClipX = g.getClipX();
        int _preClipY = g.getClipY();
        int _preClipWidth = g.getClipWidth();
        int _preClipHeight = g.getClipHeight();    
        
        int tMX;    	
    	// Clipping to the gap between the caps keeps the last centre tile from drawing over the
    	// right piece.
    	g.setClip(left+w_left, top, w-w_right-w_left , getHeight(id_left)+top);
    	for(tMX = left+w_left; tMX < right; tMX += w_center) {    			    			    				
    		draw(g,id_center,tMX,top);    		
    	} 
    	
        // restore clip
        g.setClip(_preClipX, _preClipY, _preClipWidth, _preClipHeight);    	        
    	
    	// Drawn after the clip is restored, so the right cap is not cut off.
    	draw(g, id_right, right, top);
    }       

    
}
