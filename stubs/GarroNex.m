% Stand-in for the compiled GarroNex function, whose MATLAB source is not in
% this repository: it returns how many inputs it got and the sum of all their
% elements. Char inputs, such as command-line arguments, are read as numbers.
function [count, total] = GarroNex(varargin)
  count = nargin;
  total = 0;
  for k = 1:nargin
    x = varargin{k};
    if ischar(x)
      x = str2double(x);
      if isnan(x)
        error('GarroNex: input %d, ''%s'', is not a number', k, varargin{k});
      end
    end
    total = total + sum(double(x(:)));
  end
  if nargout == 0
    fprintf('count = %d\ntotal = %g\n', count, total);
  end
end
